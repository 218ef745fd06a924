/*
 * Each action button gets its own listener holding the action it shows, so a click hands exactly
 * that action to the activity's handleAction, whatever buttons the payment has.
 */
package cn.weldato.lightning.activity.payments.net;

import android.view.View;

import cn.weldato.lightning.domain.protocol.PaymentDetail;

/**
 * One of the payment's action buttons.
 */
class ActionClickListener implements View.OnClickListener {
    private final PaymentNetBaseActivity activity;
    private final PaymentDetail.Payment.Action action;

    ActionClickListener(PaymentNetBaseActivity activity, PaymentDetail.Payment.Action action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        activity.handleAction(action);
    }
}
