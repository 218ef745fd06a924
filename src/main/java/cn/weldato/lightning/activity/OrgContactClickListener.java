/*
 * Only forwards the click to the activity's activityResultHelper.pickContact and keeps nothing but
 * the activity.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Picks the payee's contact from the phone book.
 */
class OrgContactClickListener implements View.OnClickListener {
    private final PaymentOrgEditActivity activity;

    OrgContactClickListener(PaymentOrgEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.activityResultHelper.pickContact();
    }
}
