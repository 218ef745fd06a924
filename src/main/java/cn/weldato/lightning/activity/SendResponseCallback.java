/*
 * Handles the server's answer to sending the selected reports. On success it posts an expense-page
 * reload over EventBus and closes the send list. The progress view goes to InstantResponseHandler,
 * which owns everything but the success path.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/** Answer of cover/multi/action: the reports were sent; the expense pages reload and the list closes. */
public class SendResponseCallback extends InstantResponseHandler<Response> {
    private final ReportSendListActivity activity;

    public SendResponseCallback(ReportSendListActivity activity, NewProgressView progressView, Class<Response> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        // The event is posted before finish, so pages listening for FLUSH_EXPENSE get it while
        // this screen is still closing.
        EventBus.getDefault().post(new PageFlushObj(PageFlushObj.FLUSH_EXPENSE, false, true));
        activity.finish();
    }
}
