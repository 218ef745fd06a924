/*
 * Opens SubmitConfirmActivity for one payment row. It sends the row's payment id, action id 12 and
 * the expense detail held by the hosting screen.
 */
package cn.weldato.lightning.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.domain.protocol.PaymentList;

/**
 * The payment chosen to take the unconfirmed expense: its confirmation (action 12) opens with the
 * expense, whose invoice and id go with it.
 */
class PaymentItemClickListener implements View.OnClickListener {
    /**
     * Kept for each row; only its id is sent.
     */
    private final PaymentList.Data.PaymentItem paymentItem;

    PaymentItemClickListener(ExpensePaymentSubmitAcitvity.PaymentAdapter adapter,
            PaymentList.Data.PaymentItem paymentItem) {
        this.paymentItem = paymentItem;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        Intent intent = new Intent(context, SubmitConfirmActivity.class);
        intent.putExtra(SubmitConfirmActivity.KEY_PAYMENT_ID, paymentItem.id);
        intent.putExtra(SubmitConfirmActivity.KEY_ACTION_ID, 12);
        // The view's context is cast to ExpensePaymentSubmitAcitvity, so the row must be inflated
        // with that activity. The expense detail is read when the row is tapped, not when the
        // listener is built.
        intent.putExtra(SubmitConfirmActivity.KEY_EXPENSE_DATA, ((ExpensePaymentSubmitAcitvity) context).expenseDetail);
        context.startActivity(intent);
    }
}
