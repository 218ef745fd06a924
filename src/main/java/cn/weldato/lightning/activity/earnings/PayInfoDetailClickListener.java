/*
 * Click handler for the invoice request detail screen that passes activity.organization to
 * UnEditPayInfoClickListener.showCustomer; when there is no customer, the click does nothing.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

/**
 * The customer row of an invoice request: shows the customer's details (the invoice is made out to
 * the income's customer).
 */
final class PayInfoDetailClickListener implements View.OnClickListener {
    private final EarningApplyKaipiaoDetailActivity activity;

    PayInfoDetailClickListener(EarningApplyKaipiaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UnEditPayInfoClickListener.showCustomer(activity, activity.organization);
    }
}
