/*
 * Click handler that leaves showing the date picker to the activity's pickIncomeTime().
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

/**
 * The date the money came in: opens the date picker.
 */
final class IncomeTimeClickListener implements View.OnClickListener {
    private final TransactionAddActivity activity;

    IncomeTimeClickListener(TransactionAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickIncomeTime();
    }
}
