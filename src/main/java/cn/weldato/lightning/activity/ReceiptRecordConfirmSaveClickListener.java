/*
 * Forwards a tap on the photo-confirmation save button to submitReceipt on the activity; the
 * listener keeps no state of its own.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Confirms a recognised photo as a receipt.
 */
class ReceiptRecordConfirmSaveClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordConfirmSaveClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitReceipt();
    }
}
