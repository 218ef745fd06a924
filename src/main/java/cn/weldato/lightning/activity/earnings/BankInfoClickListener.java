/*
 * Click handler that leaves all loading and sharing to EarningAddActivity.loadVatInfo(). It keeps
 * only the activity reference.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

/**
 * "Share bank info": shares the company's bank account, for the customer to pay the income into.
 */
final class BankInfoClickListener implements View.OnClickListener {
    private final EarningAddActivity activity;

    BankInfoClickListener(EarningAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadVatInfo();
    }
}
