/*
 * Saves the scanned-invoice receipt by calling submitForm(true). The plain save button sends the
 * same form with false, so the flag alone tells the two apart.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Saves the receipt of a scanned VAT invoice and scans the next invoice.
 */
class ReceiptRecordVatScanSaveContinueClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordVatScanSaveContinueClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitForm(true);
    }
}
