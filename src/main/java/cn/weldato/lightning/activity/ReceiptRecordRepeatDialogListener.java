/*
 * Reacts to OK on the dialog saying the scanned invoice was already recorded: it finishes the
 * activity and leaves the receipt unsaved.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.view.OkBackDialog;

/**
 * The scanned invoice has been recorded before: once the user has read so, the screen closes.
 */
class ReceiptRecordRepeatDialogListener implements OkBackDialog.OKBackDialogListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordRepeatDialogListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClicked() {
        activity.finish();
    }
}
