package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.domain.protocol.PersonalRecordReceiptInfo;

/** A receipt of the report PersonalRecordReportDetailActivity makes: it opens to be edited. */
class ReceiptItemClickListener implements View.OnClickListener {
    private final PersonalRecordReportDetailActivity activity;
    private final PersonalRecordReceiptInfo.Data.Receipt receipt;

    ReceiptItemClickListener(PersonalRecordReportDetailActivity activity, PersonalRecordReceiptInfo.Data.Receipt receipt) {
        this.activity = activity;
        this.receipt = receipt;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ReceiptRecordActivity.class);
        intent.putExtra(ReceiptRecordActivity.EXTRA_STATE, ReceiptRecordActivity.STATE_EDIT);
        intent.putExtra(ReceiptRecordActivity.EXTRA_RECEIPT_ID, receipt.id);
        intent.putExtra(ReceiptRecordActivity.EXTRA_AMOUNT, receipt.amount);
        intent.putExtra(ReceiptRecordActivity.EXTRA_OCCUR_TIME, receipt.date);
        intent.putExtra(ReceiptRecordActivity.EXTRA_MEMO, receipt.memo);
        intent.putExtra(ReceiptRecordActivity.EXTRA_NUMBER, receipt.number);
        intent.putExtra(ReceiptRecordActivity.EXTRA_SUBJECT_ID, activity.subjectId);
        intent.putExtra(ReceiptRecordActivity.EXTRA_SUBJECT_NAME, activity.subjectName);
        intent.putExtra(ReceiptRecordActivity.EXTRA_PROJECT_ID, activity.projectId);
        intent.putExtra(ReceiptRecordActivity.EXTRA_PROJECT_NAME, activity.projectName);
        intent.putExtra(ReceiptRecordActivity.EXTRA_IS_INVOICE, activity.isInvoice ? 1 : 0);
        activity.startActivity(intent);
    }
}
