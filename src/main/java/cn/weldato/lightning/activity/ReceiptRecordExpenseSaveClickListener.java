/*
 * Forwards a tap on save in expense-confirmation mode to the activity's confirmExpense method; the
 * listener keeps no state of its own.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Confirms a pushed expense as a receipt.
 */
class ReceiptRecordExpenseSaveClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordExpenseSaveClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExpense();
    }
}
