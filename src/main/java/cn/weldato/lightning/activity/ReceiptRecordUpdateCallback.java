/*
 * Handles the server's answer to saving a changed receipt. On code 0 it posts two EventBus events,
 * one to refresh the report detail and one to refresh the personal list, then finishes the
 * activity. Every other outcome re-enables the save button before the message is shown or the base
 * class reports the problem. These outcomes are a non-zero code, a failure or an error, and the
 * user can press save again after each.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.eventobj.PersonalRecordReportDetailFlushEvent;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * The changes to a receipt saved: its report and the personal page are told, and the screen
 * closes. A refusal frees the save button again.
 */
class ReceiptRecordUpdateCallback extends AsyncHttpResponseHandler<Response> {
    private final ReceiptRecordActivity activity;

    ReceiptRecordUpdateCallback(ReceiptRecordActivity activity, NewProgressView progressView, Class<Response> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response entity, int errorCode, String message) {
        if (errorCode != 0) {
            activity.setSaveEnabled(true, true);
            showMessage(message);
            return;
        }
        // The events are posted before finish, so listeners in other screens are notified while
        // this screen is closing.
        EventBus.getDefault().post(new PersonalRecordReportDetailFlushEvent());
        EventBus.getDefault().post(new PageFlushObj(PageFlushObj.FLUSH_PERSON_LIST, false, true));
        activity.finish();
    }

    @Override
    public void onFailure(String message) {
        activity.setSaveEnabled(true, true);
        super.onFailure(message);
    }

    @Override
    public void onError(int statusCode, String content) {
        activity.setSaveEnabled(true, true);
        super.onError(statusCode, content);
    }
}
