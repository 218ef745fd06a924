/*
 * Saves the scanned-invoice receipt by calling submitForm(false). The save-and-continue button
 * sends the same form with true.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Saves the receipt of a scanned VAT invoice and closes the screen.
 */
class ReceiptRecordVatScanSaveClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordVatScanSaveClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitForm(false);
    }
}
