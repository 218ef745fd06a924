/*
 * Forwards a tap on the category field in photo-confirmation mode to pickSubject, the same call
 * the create, edit and expense listeners make.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Picks the category of a recognised receipt being confirmed.
 */
class ReceiptRecordConfirmSubjectClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordConfirmSubjectClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickSubject();
    }
}
