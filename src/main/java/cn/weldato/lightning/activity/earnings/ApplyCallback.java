/*
 * Reacts to a successful reply to a new invoice request in much the same way as the action
 * handler. It shows a success toast and posts reload events for the income, its invoice log, the
 * to-do count and the to-do page. Then it closes the request form. The reply's content is not
 * used, only the fact that it succeeded.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.eventobj.FlushIncomeUnEditable;
import cn.weldato.lightning.domain.eventobj.InvoiceLogListFlush;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * Answer to an invoice request: the income's detail, its invoice log and the to-do count reload,
 * and the form closes.
 */
final class ApplyCallback extends InstantResponseHandler<Response> {
    private final EarningApplyKaiPiaoActivity activity;

    ApplyCallback(EarningApplyKaiPiaoActivity activity, NewProgressView progressView, Class<Response> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        ToastUtils.showSuccess(activity);
        // The income's own refresh is posted first here, unlike the action handler. Order matters
        // only if a subscriber depends on another having reloaded.
        EventBus.getDefault().post(new FlushIncomeUnEditable());
        EventBus.getDefault().post(new InvoiceLogListFlush());
        EventBus.getDefault().post(new EventBusObject(EventBusObject.FLUSH_TODO_COUNT));
        EventBus.getDefault().post(new PageFlushObj(PageFlushObj.FLUSH_TODO_EXP_PAGE, false, true));
        // Closing the form last means the user lands back on whichever screen opened it, which by
        // then has been told to reload.
        activity.finish();
    }
}
