/*
 * Forwards a tap on the create-mode save button to submitForm with false, whereas the
 * save-and-continue button passes true.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Saves a new receipt and closes the screen.
 */
class ReceiptRecordCreateSaveClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordCreateSaveClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitForm(false);
    }
}
