/*
 * A click opens the organization screen in its view state with the payment's organization id, from
 * which that screen shows the payee; no result comes back here.
 */
package cn.weldato.lightning.activity.payments.net;

import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.activity.PaymentOrgEditActivity;

/**
 * The payee of a payment that may not be changed: shown read-only.
 */
class ReadOnlyClickListener implements View.OnClickListener {
    private final PaymentUnEditableBaseActivity activity;

    ReadOnlyClickListener(PaymentUnEditableBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PaymentOrgEditActivity.class);
        intent.putExtra(PaymentOrgEditActivity.EXTRA_STATE, PaymentOrgEditActivity.STATE_VIEW);
        intent.putExtra(PaymentOrgEditActivity.EXTRA_ORG_ID, activity.payment.getOrganization());
        activity.startActivity(intent);
    }
}
