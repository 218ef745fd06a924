/*
 * Forwards a tap on the category field in create mode to the activity's pickSubject, the same call
 * every mode's category listener makes.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Picks the category of a new receipt.
 */
class ReceiptRecordCreateSubjectClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordCreateSubjectClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickSubject();
    }
}
