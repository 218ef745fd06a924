/*
 * A tap on cancel in expense-confirmation mode only finishes the activity; it sends no request and
 * posts no events.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Leaves the receipt of an unconfirmed expense unrecorded.
 */
class ReceiptRecordExpenseCancelClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordExpenseCancelClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
