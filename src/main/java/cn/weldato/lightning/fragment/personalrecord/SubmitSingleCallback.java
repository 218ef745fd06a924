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
        Intent intent = new Intent(v.getContext(), PersonalRecordReportDetailActivity.class);
        intent.putExtra("state", PersonalRecordReportDetailActivity.STATE_CREATE);
        intent.putExtra("reportId", String.valueOf(receipt.id));
        intent.putExtra("isInvoice", "1".equals(receipt.is_invoice));
        intent.putExtra("subjectId", receipt.subject_id);
        intent.putExtra("projectId", receipt.project_id);
        intent.putExtra("receiptCount", String.valueOf(receipt.receipt_count));
        intent.putExtra("receiptSum", receipt.amount);
        intent.putExtra("projectName", receipt.project_name);
        intent.putExtra("subjectName", receipt.subject_name);
        intent.putExtra("reportState", receipt.state_name);
        intent.putExtra("reportSubjectColor", receipt.subject_color);
        intent.putExtra("reportSubjectIcon", String.valueOf(receipt.subject_icon));
        v.getContext().startActivity(intent);
    }
}
