/*
 * Opens ReceiptRecordActivity in view state for one receipt. It passes the id, amount, date,
 * invoice flag, subject and project names, memo, number, invoice state, and a fixed view value of
 * 2.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.domain.protocol.Receipt;

/**
 * A receipt in a list: opens it read-only.
 */
class ReceiptClickListener implements View.OnClickListener {
    /**
     * Any Activity can host it, since only startActivity is called on it.
     */
    private final Activity activity;
    private final Receipt receipt;

    ReceiptClickListener(Activity activity, Receipt receipt) {
        this.activity = activity;
        this.receipt = receipt;
    }

    @Override
    public void onClick(View v) {
        // Fields are read from the held receipt object when the row is clicked, so later changes
        // to that object are sent.
        Intent intent = new Intent(activity, ReceiptRecordActivity.class);
        intent.putExtra(ReceiptRecordActivity.EXTRA_STATE, ReceiptRecordActivity.STATE_VIEW);
        intent.putExtra(ReceiptRecordActivity.EXTRA_RECEIPT_ID, receipt.id);
        intent.putExtra(ReceiptRecordActivity.EXTRA_AMOUNT, receipt.amount);
        intent.putExtra(ReceiptRecordActivity.EXTRA_OCCUR_TIME, receipt.date);
        intent.putExtra(ReceiptRecordActivity.EXTRA_IS_INVOICE, receipt.is_invoice);
        intent.putExtra(ReceiptRecordActivity.EXTRA_SUBJECT_NAME, receipt.subject_name);
        intent.putExtra(ReceiptRecordActivity.EXTRA_PROJECT_NAME, receipt.project_name);
        intent.putExtra(ReceiptRecordActivity.EXTRA_MEMO, receipt.memo);
        intent.putExtra(ReceiptRecordActivity.EXTRA_NUMBER, receipt.number);
        intent.putExtra(ReceiptRecordActivity.EXTRA_INVOICE_STATE, receipt.invoice_state);
        intent.putExtra(ReceiptRecordActivity.EXTRA_VIEW, 2);
        activity.startActivity(intent);
    }
}
