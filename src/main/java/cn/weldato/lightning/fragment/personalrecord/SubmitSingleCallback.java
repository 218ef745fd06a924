/*
 * Click handler on an unsubmitted report's row. It builds the detail intent in STATE_CREATE
 * through ReceiptSubjectListener.detail, adds the subject and project ids, and starts the activity
 * from the view's context.
 */
package cn.weldato.lightning.fragment.personalrecord;

import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.activity.PersonalRecordReportDetailActivity;
import cn.weldato.lightning.domain.protocol.ReportItem;

/** A tap on an unsubmitted report's row: the report opens to be looked over, added to and submitted. */
class SubmitSingleCallback implements View.OnClickListener {
    private final UnSubmitFragment.ReceiptAdapter adapter;
    private final ReportItem receipt;

    SubmitSingleCallback(UnSubmitFragment.ReceiptAdapter adapter, ReportItem receipt) {
        this.adapter = adapter;
        this.receipt = receipt;
    }

    @Override
    public void onClick(View v) {
        // Numeric fields are turned into strings to match detail's parameters, and state_name
        // takes the place of the state that other callers pass.
        Intent intent = ReceiptSubjectListener.detail(v.getContext(), PersonalRecordReportDetailActivity.STATE_CREATE,
                String.valueOf(receipt.id), receipt.is_invoice, String.valueOf(receipt.receipt_count), receipt.amount,
                receipt.project_name, receipt.subject_name, receipt.state_name, receipt.subject_color,
                String.valueOf(receipt.subject_icon));
        // Only the create mode gets these two extras; openDetail does not set them.
        intent.putExtra("subjectId", receipt.subject_id);
        intent.putExtra("projectId", receipt.project_id);
        v.getContext().startActivity(intent);
    }
}
