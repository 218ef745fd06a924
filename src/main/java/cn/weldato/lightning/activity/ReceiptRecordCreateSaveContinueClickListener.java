/*
 * Forwards a tap on save-and-continue to submitForm with true; the plain save button passes false,
 * and that flag is the only difference between the two listeners.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Saves a new receipt and starts on the next one.
 */
class ReceiptRecordCreateSaveContinueClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordCreateSaveContinueClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitForm(true);
    }
}
