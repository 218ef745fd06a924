/*
 * Calls submitForm with false; that flag is the only thing that sets this save apart from the
 * save-and-continue button.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Saves a receipt added to a report and closes the screen.
 */
class ReceiptRecordAddSaveClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordAddSaveClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitForm(false);
    }
}
