/*
 * Forwards a tap on the category field in expense-confirmation mode to the activity's pickSubject,
 * which every other mode shares.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Picks the category of a pushed expense being confirmed.
 */
class ReceiptRecordExpenseSubjectClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordExpenseSubjectClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickSubject();
    }
}
