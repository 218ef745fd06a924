/*
 * Routes a row tap first by where the payment lives, then by its state. The type check comes
 * first, so a local draft never reaches the server screens whatever its state. Drafts travel as
 * the whole object; server payments travel only by id.
 */
package cn.weldato.lightning.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.activity.payments.local.PaymentApplyLocalEditActivity;
import cn.weldato.lightning.activity.payments.net.PaymentApplyNetEditActivity;
import cn.weldato.lightning.activity.payments.net.PaymentUnEditableActivity;
import cn.weldato.lightning.domain.database.IPayment;

/**
 * A tap on an ongoing payment: a local draft opens for editing on the device, a payment sent back
 * to the applicant (state 1) opens for editing and resubmitting, any other is shown read-only.
 */
class OngoingPaymentClickListener implements View.OnClickListener {
    private final PaymentOngoingActivity.OngoingViewHolder holder;
    private final PaymentOngoingActivity.OngoingPayment payment;

    OngoingPaymentClickListener(PaymentOngoingActivity.OngoingViewHolder holder,
            PaymentOngoingActivity.OngoingPayment payment) {
        this.holder = holder;
        this.payment = payment;
    }

    @Override
    public void onClick(View v) {
        Context context = holder.itemView.getContext();
        Intent intent;
        if (payment.getType() == IPayment.TYPE_LOCAL) {
            intent = new Intent(context, PaymentApplyLocalEditActivity.class);
            // The payment itself goes into the intent, while both server branches pass only its
            // id.
            intent.putExtra(PaymentApplyLocalEditActivity.EXTRA_PAYMENT, payment);
        } else if (payment.getState() == 1) {
            intent = new Intent(context, PaymentApplyNetEditActivity.class);
            intent.putExtra(PaymentApplyNetEditActivity.EXTRA_PAYMENT_ID, payment.getId());
        } else {
            intent = new Intent(context, PaymentUnEditableActivity.class);
            intent.putExtra(PaymentUnEditableActivity.EXTRA_PAYMENT_ID, payment.getId());
            // Only the read-only screen gets EXTRA_VIEW 2; the editor receives the id alone.
            intent.putExtra(PaymentUnEditableActivity.EXTRA_VIEW, 2);
        }
        context.startActivity(intent);
    }
}
