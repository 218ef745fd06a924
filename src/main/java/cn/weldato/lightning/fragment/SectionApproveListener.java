/*
 * Sends one checkReport request per report in the section, each with that report's own approve
 * action id. The requests run independently, and each success posts the check-report refresh event
 * on the default EventBus.
 */
package cn.weldato.lightning.fragment;

import android.view.View;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.api.impl.ReceiptListRequest;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.ReportWaitList;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.session.SessionInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/** "Pass" on an applicant's section: approves each of the applicant's reports; the list reloads after each. */
class SectionApproveListener implements View.OnClickListener {
    private final CheckReportFragment.ReportAdapter adapter;
    private final String section;

    SectionApproveListener(CheckReportFragment.ReportAdapter adapter, String section) {
        this.adapter = adapter;
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        // The loop runs over a copy of the section, so a refresh that changes the adapter's data
        // while requests are starting does not disturb it.
        for (ReportWaitList.Report report : new ArrayList<ReportWaitList.Report>(adapter.getSection(section))) {
            // A failure on one report does not stop requests for the others, and only successes
            // lead to a refresh.
            new ReceiptListRequest().checkReport(SessionInfo.getUserId(), SessionInfo.getCompanyId(), report.id,
                    report.approve.id, null, new InstantResponseHandler<Response>(v.getContext(), Response.class) {
                        @Override
                        public void onInstantSuccess(Response entity) {
                            // One event is posted per approved report, so approving a section of
                            // three reports reloads the list up to three times.
                            EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_CHECK_REPORT_FRAGMENT_REFRESH_DATA));
                        }
                    });
        }
    }
}
