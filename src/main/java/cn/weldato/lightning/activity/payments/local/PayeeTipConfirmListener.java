/*
 * Runs on the OK of the payee tip dialog and starts the organization screen in its add state, with
 * the expense detail's organization attached.
 */
package cn.weldato.lightning.activity.payments.local;

import android.content.Intent;

import cn.weldato.lightning.activity.PaymentOrgEditActivity;
import cn.weldato.lightning.view.OkBackDialog;

/**
 * The user agrees to take the expense's organization as the payee: the payee form opens filled
 * from it; once saved it becomes the payee of this payment.
 */
class PayeeTipConfirmListener implements OkBackDialog.OKBackDialogListener {
    private final PaymentApplyAddActivity activity;

    PayeeTipConfirmListener(PaymentApplyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClicked() {
        Intent intent = new Intent(activity, PaymentOrgEditActivity.class);
        intent.putExtra(PaymentOrgEditActivity.EXTRA_STATE, PaymentOrgEditActivity.STATE_ADD);
        // The organization object goes under the expense-org extra, not the org-id extra used for
        // viewing, so the new payee form is filled from it.
        intent.putExtra(PaymentOrgEditActivity.EXTRA_EXPENSE_ORG, activity.expenseDetail.organization);
        activity.startActivity(intent);
    }
}
