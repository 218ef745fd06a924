/*
 * Forwards a tap on the category field in edit mode to pickSubject on the activity, like the other
 * modes' category listeners.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Picks another category for the receipt being changed.
 */
class ReceiptRecordEditSubjectClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordEditSubjectClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickSubject();
    }
}
