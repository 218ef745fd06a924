/*
 * A click asks the activity's pickSubject to let the user choose a category for the
 * scanned-invoice receipt. All of the picker logic is in the activity.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Picks the category of a receipt recorded from a scanned VAT invoice.
 */
class ReceiptRecordVatScanSubjectClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordVatScanSubjectClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickSubject();
    }
}
