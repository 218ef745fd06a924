/*
 * Handles the reply to confirming a pushed expense as a receipt. It broadcasts over the default
 * EventBus so that other screens update without holding a reference to this one, then closes the
 * receipt screen.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.eventobj.DeleteFromConfirmExpenseList;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * The pushed expense confirmed as a receipt: it leaves the list of expenses to confirm, the
 * personal page is read again, and the screen closes.
 */
class ReceiptRecordConfirmExpenseCallback extends InstantResponseHandler<Response> {
    private final ReceiptRecordActivity activity;

    ReceiptRecordConfirmExpenseCallback(ReceiptRecordActivity activity, NewProgressView progressView,
                                        Class<Response> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        // The id is read from the activity's confirmExpense when the reply arrives, so that field
        // must still be set then.
        EventBus.getDefault().post(new DeleteFromConfirmExpenseList(activity.confirmExpense.id));
        EventBus.getDefault().post(new PageFlushObj(PageFlushObj.FLUSH_PERSON_LIST, false, true));
        activity.finish();
    }
}
