/*
 * Starts PaymentApplyAddActivity from the given activity with an intent that has no extras. The
 * form starts blank, and the calling screen stays underneath without waiting for a result.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.activity.payments.local.PaymentApplyAddActivity;

/**
 * The ongoing payments' "add" in the title bar: opens a new payment application.
 */
class AddPaymentClickListener implements View.OnClickListener {
    private final Activity activity;

    AddPaymentClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PaymentApplyAddActivity.class));
    }
}
