/*
 * Click handler for a report inside a confirm group. It opens the report's detail through
 * ReceiptSubjectListener.openDetail, using the string fields that ConfirmQueryCallback built for
 * that report.
 */
package cn.weldato.lightning.fragment.personalrecord;

import android.view.View;

import cn.weldato.lightning.domain.protocol.PersonalRecordConfirmList;

/** A tap on a report waiting for its money to be confirmed: the report's detail opens. */
class ConfirmSubjectListener implements View.OnClickListener {
    private final ConfirmReceivablesFragment.ConfirmGroupAdapter adapter;
    private final PersonalRecordConfirmList.ReportGroup.Report report;

    ConfirmSubjectListener(ConfirmReceivablesFragment.ConfirmGroupAdapter adapter, PersonalRecordConfirmList.ReportGroup.Report report) {
        this.adapter = adapter;
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        // report_id serves as the report id; every other argument is already a string from the
        // group model.
        ReceiptSubjectListener.openDetail(v.getContext(), report.report_id, report.is_invoice, report.receipt_count,
                report.amount, report.project_name, report.subject_name, report.state, report.subject_color, report.subject_icon);
    }
}
