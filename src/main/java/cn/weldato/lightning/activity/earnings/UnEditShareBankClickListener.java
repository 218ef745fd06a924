/*
 * Button on the income screen; it only calls loadVatInfo, and VatInfoCallback shares the answer.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

/**
 * "Share bank info": shares the company's bank account, for the customer to pay the income into.
 */
final class UnEditShareBankClickListener implements View.OnClickListener {
    private final EarningIncomeUnEditableActivity activity;

    UnEditShareBankClickListener(EarningIncomeUnEditableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadVatInfo();
    }
}
