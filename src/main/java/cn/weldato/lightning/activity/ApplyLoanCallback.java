/*
 * Reply handler for a successful loan request or loan action. It posts four EventBus events, which
 * refresh the ongoing loan list, the to-do page and the running repayment and close the loan
 * detail screen. It then finishes the activity that sent the request. The handler is generic in T
 * only so it can accept any response type; it never reads the entity.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;

import cn.weldato.lightning.domain.eventobj.FlushOngoingLoanList;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * Answer of applying for a loan or acting on one: the loan lists, the to-do page and an open
 * repayment reload, the loan's approval screen closes, and so does the screen that sent it.
 */
class ApplyLoanCallback<T> extends InstantResponseHandler<T> {
    private final Activity activity;

    ApplyLoanCallback(Activity activity, NewProgressView progressView, Class<T> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(T entity) {
        EventBus bus = EventBus.getDefault();
        bus.post(new FlushOngoingLoanList());
        bus.post(new PageFlushObj(PageFlushObj.FLUSH_TODO_EXP_PAGE, false, true));
        bus.post(new EventBusObject(EventBusObject.FLUSH_REPAYMENTING));
        bus.post(new EventBusObject(EventBusObject.LOAN_DETAIL_EXIT));
        activity.finish();
    }
}
