/*
 * Opens a receipt of the report for editing. AddReceiptCallback.receiptIntent builds the base
 * intent in edit state, then the receipt's id, amount, date, memo and number are added.
 */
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
        // The base intent comes from receiptIntent; only the fields of this one receipt are added
        // here.
        Intent intent = AddReceiptCallback.receiptIntent(activity, ReceiptRecordActivity.STATE_EDIT);
        intent.putExtra(ReceiptRecordActivity.EXTRA_RECEIPT_ID, receipt.id);
        intent.putExtra(ReceiptRecordActivity.EXTRA_AMOUNT, receipt.amount);
        intent.putExtra(ReceiptRecordActivity.EXTRA_OCCUR_TIME, receipt.date);
        intent.putExtra(ReceiptRecordActivity.EXTRA_MEMO, receipt.memo);
        intent.putExtra(ReceiptRecordActivity.EXTRA_NUMBER, receipt.number);
        // Unlike ReceiptClickListener, no invoice, subject or project extras are sent.
        activity.startActivity(intent);
    }
}
