/*
 * Click handler for the action button of a report on the approving list; it carries the report and
 * passes it to ReceiptActionListener.act, so both lists send the same request.
 */
package cn.weldato.lightning.fragment.personalrecord;

import android.view.View;

import cn.weldato.lightning.domain.protocol.PersonalRecordReportListCheckingAndAll;

/** A report's action button on the "being approved" page (withdraw): takes the action; the page reloads. */
class CheckingActionListener implements View.OnClickListener {
    private final CheckingFragment.CheckingReceiptAdapter adapter;
    private final PersonalRecordReportListCheckingAndAll.Data.Report report;

    CheckingActionListener(CheckingFragment.CheckingReceiptAdapter adapter, PersonalRecordReportListCheckingAndAll.Data.Report report) {
        this.adapter = adapter;
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        // This shares the request, and the reload event posted on success, with the all-reports
        // page.
        ReceiptActionListener.act(v, report);
    }
}
