/*
 * Closes the add screen on a click and calls no save of payment2 first.
 */
package cn.weldato.lightning.activity.payments.local;

import android.view.View;

/**
 * "Cancel" of a new payment application: leaves it unsaved.
 */
class CancelClickListener implements View.OnClickListener {
    private final PaymentApplyAddActivity activity;

    CancelClickListener(PaymentApplyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
