/*
 * Calls submitForm with true; only this flag differs from the plain save button, so both go
 * through the activity's one submit path.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Saves a receipt added to a report and starts on the next one.
 */
class ReceiptRecordAddSaveContinueClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordAddSaveContinueClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitForm(true);
    }
}
