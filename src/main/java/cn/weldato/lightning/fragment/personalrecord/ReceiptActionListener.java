/*
 * Click handler for a report's action button on the all-reports page; its static act is shared
 * with the approving page. act sends the report's action id through ApiClient, together with the
 * session's user id and token. It passes a SubmitAllCallback whose success posts the list-reload
 * event.
 */
package cn.weldato.lightning.fragment.personalrecord;

import android.view.View;

import cn.weldato.lightning.domain.protocol.PersonalRecordReportListCheckingAndAll;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;

/** A report's action button on the "all" page: takes the action (as the report's owner); the page reloads. */
class ReceiptActionListener implements View.OnClickListener {
    private final AllFragment.AllReceiptAdapter adapter;
    private final PersonalRecordReportListCheckingAndAll.Data.Report report;

    ReceiptActionListener(AllFragment.AllReceiptAdapter adapter, PersonalRecordReportListCheckingAndAll.Data.Report report) {
        this.adapter = adapter;
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        act(v, report);
    }

    /** Takes report's action as its owner; the tab's page shown reloads. */
    static void act(View v, PersonalRecordReportListCheckingAndAll.Data.Report report) {
        // report.id is parsed to an int here, so a non-numeric id throws before any request is
        // sent. The "0" and 2 arguments are passed as they stand.
        ApiClient.getInstance().submitReportAction("0", UserSession.getUserId(), UserSession.getToken(), 2,
                Integer.parseInt(report.id), report.action.id, null, null, new SubmitAllCallback(null, v.getContext()));
    }
}
