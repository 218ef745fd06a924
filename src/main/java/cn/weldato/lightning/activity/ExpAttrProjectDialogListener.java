/*
 * Opens ProjectActivity with no extras, through startActivity rather than for a result. This
 * listener does not refresh the pick list itself.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;

/**
 * The admin's "new" in the project pick list: opens the company's projects to add one; the list is
 * fetched again once they change.
 */
class ExpAttrProjectDialogListener implements View.OnClickListener {
    private final PaymentExpAttrActivity activity;

    ExpAttrProjectDialogListener(PaymentExpAttrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ProjectActivity.class));
    }
}
