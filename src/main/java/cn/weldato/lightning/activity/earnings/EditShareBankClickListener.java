/*
 * Click handler on the edit screen that delegates to EarningIncomeEditActivity.loadVatInfo(),
 * keeping nothing but the activity.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

/**
 * "Share bank info": shares the company's bank account, for the customer to pay the income into.
 */
final class EditShareBankClickListener implements View.OnClickListener {
    private final EarningIncomeEditActivity activity;

    EditShareBankClickListener(EarningIncomeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadVatInfo();
    }
}
