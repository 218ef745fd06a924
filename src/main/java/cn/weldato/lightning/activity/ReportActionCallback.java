/*
 * Sends one of a report's owner actions to the server when its button is clicked. The request
 * carries the signed-in user's id and token, the report id as an int and the action's id. On
 * success an EventBus event asks the personal-record current list to reload, and the detail screen
 * finishes.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.PersonalRecordReportDetail;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;

import de.greenrobot.event.EventBus;

/** One of a report's actions (withdraw, resend) taken by its owner: the personal-record tab reloads and the detail closes. */
class ReportActionCallback implements View.OnClickListener {
    private final PersonalRecordReportDetailActivity activity;
    private final String reportId;
    private final PersonalRecordReportDetail.Data.Action action;

    ReportActionCallback(PersonalRecordReportDetailActivity activity, String reportId, PersonalRecordReportDetail.Data.Action action) {
        this.activity = activity;
        this.reportId = reportId;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Integer.parseInt throws NumberFormatException when reportId is not a plain integer, and
        // this happens before any request is sent.
        ApiClient.getInstance().submitReportAction("0", UserSession.getUserId(), UserSession.getToken(), 2,
                Integer.parseInt(reportId), action.id, null, null, new InstantResponseHandler<Response>(activity, Response.class) {
                    @Override
                    public void onInstantSuccess(Response entity) {
                        EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_PERSONAL_RECORD_CURRENT_LIST_FLUSH));
                        activity.finish();
                    }
                });
    }
}
