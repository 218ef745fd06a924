/*
 * Sends the refer action for the report shown on ReportReferActivity. It reads the member picked
 * in referView, then calls submitReportAction with the activity's view type, report id and
 * collected comments. ActionSubmitCallback handles the answer.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.CompanyUserList;
import cn.weldato.lightning.domain.protocol.ReportDetail;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;

import java.util.Collections;

/**
 * The OK of the refer screen: refers the report, with the remarks made on its receipts, to the
 * member picked.
 */
public class SubmitClickListener implements View.OnClickListener {
    private final ReportReferActivity activity;

    public SubmitClickListener(ReportReferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CompanyUserList.CompanyUser user = activity.referView.getSelected();
        // Without a picked member no request is made. The prompt is shown through the activity's
        // own progress view.
        if (user == null) {
            activity.progressView.showMessage(ResUtils.getString(R.string.report_choose_refer));
            return;
        }
        // The refer action carries exactly one target, the picked member's id in a one-element
        // list. The current user's id and token come from UserSession at the moment of the tap.
        ApiClient.getInstance().submitReportAction("0", UserSession.getUserId(), UserSession.getToken(),
                activity.viewType, activity.reportId, ReportDetail.Data.Action.ACTIONID_REFER, null,
                activity.comments, Collections.singletonList(Integer.valueOf(user.id)),
                new ActionSubmitCallback(activity, activity.progressView, Response.class));
    }
}
