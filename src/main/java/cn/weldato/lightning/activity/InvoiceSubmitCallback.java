/*
 * On a code-0 answer to the issue confirmation, four events go out on the default EventBus so that
 * other open screens refresh or close themselves, and then KaipiaoConfirmActivity finishes.
 * Non-zero codes never reach this point.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.eventobj.InvoiceLogListFlush;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * Answer to confirming that an invoice was issued: the invoice log and the to-do count reload, the
 * invoice request's detail closes, and so does this screen.
 */
final class InvoiceSubmitCallback extends InstantResponseHandler<Response> {
    private final KaipiaoConfirmActivity activity;

    InvoiceSubmitCallback(KaipiaoConfirmActivity activity, NewProgressView progressView, Class<Response> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        ToastUtils.showSuccess(activity);
        EventBus.getDefault().post(new InvoiceLogListFlush());
        EventBus.getDefault().post(new EventBusObject(EventBusObject.FLUSH_TODO_COUNT));
        // The two booleans given to PageFlushObj are the same ones LocalEarningButtonListener
        // sends for the same to-do page.
        EventBus.getDefault().post(new PageFlushObj(PageFlushObj.FLUSH_TODO_EXP_PAGE, false, true));
        // The invoice request's detail screen is closed through its event subscriber rather than
        // through a result code.
        EventBus.getDefault().post(new EventBusObject(EventBusObject.FINISH_EARNING_DETAIL));
        activity.finish();
    }
}
