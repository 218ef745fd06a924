/*
 * Forwards a tap on the edit-mode save button to submitForm with false, the same call the
 * create-mode save button makes.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Saves the changes to a receipt.
 */
class ReceiptRecordEditSaveClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordEditSaveClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitForm(false);
    }
}
