/*
 * Click handler for the invoice request screen that hands activity.organization to
 * UnEditPayInfoClickListener.showCustomer, which opens the customer read-only; no customer means
 * no action.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

/**
 * The customer row of an invoice request: shows the customer's details (the invoice is made out to
 * the income's customer).
 */
final class PayInfoClickListener implements View.OnClickListener {
    private final EarningApplyKaiPiaoActivity activity;

    PayInfoClickListener(EarningApplyKaiPiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UnEditPayInfoClickListener.showCustomer(activity, activity.organization);
    }
}
