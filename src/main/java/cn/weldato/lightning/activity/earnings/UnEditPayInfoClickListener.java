/*
 * Opens the customer form read-only. The static helper is shared by the payment and invoice
 * screens.
 */
package cn.weldato.lightning.activity.earnings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.domain.Entity.IEarning;

/**
 * The customer row of an income that can't be changed here: shows the customer's details.
 */
final class UnEditPayInfoClickListener implements View.OnClickListener {
    private final EarningIncomeUnEditableActivity activity;

    UnEditPayInfoClickListener(EarningIncomeUnEditableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        showCustomer(activity, activity.organization);
    }

    /** The customer's details, read-only; nothing while there is none. */
    static void showCustomer(Activity activity, IEarning.IOrg organization) {
        // A null customer does nothing.
        if (organization == null) {
            return;
        }
        Intent intent = new Intent(activity, EarningOrgEditActivity.class);
        // MODE_DETAIL makes the form read-only, and the customer is passed whole as an extra.
        intent.putExtra(EarningOrgEditActivity.STATE_EXTRA, EarningOrgEditActivity.MODE_DETAIL);
        intent.putExtra(EarningOrgEditActivity.ORG_EXTRA, organization);
        activity.startActivity(intent);
    }
}
