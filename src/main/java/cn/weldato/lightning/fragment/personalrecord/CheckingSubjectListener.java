/*
 * Click handler for a row on the approving list. It opens the report's detail through
 * ReceiptSubjectListener.openDetail and passes the report's fields as the values shown in the
 * detail's header.
 */
package cn.weldato.lightning.fragment.personalrecord;

import android.view.View;

import cn.weldato.lightning.domain.protocol.PersonalRecordReportListCheckingAndAll;

/** A tap on a report being approved: the report's detail opens. */
class CheckingSubjectListener implements View.OnClickListener {
    private final CheckingFragment.CheckingReceiptAdapter adapter;
    private final PersonalRecordReportListCheckingAndAll.Data.Report report;

    CheckingSubjectListener(CheckingFragment.CheckingReceiptAdapter adapter, PersonalRecordReportListCheckingAndAll.Data.Report report) {
        this.adapter = adapter;
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        // The fields follow openDetail's parameter order. is_invoice is passed as text, and detail
        // turns it into a boolean by comparing it with "1".
        ReceiptSubjectListener.openDetail(v.getContext(), report.id, report.is_invoice, report.receipt_count, report.amount,
                report.project_name, report.subject_name, report.state, report.subject_color, report.subject_icon);
    }
}
