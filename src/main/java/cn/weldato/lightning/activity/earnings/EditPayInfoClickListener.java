/*
 * Opens the customer list with a plain startActivity, not for a result. The chosen customer comes
 * back as an EarningNewOrg event, which OrgDefaultClickListener posts.
 */
package cn.weldato.lightning.activity.earnings;

import android.content.Intent;
import android.view.View;

/**
 * The customer row of an income being written: opens the customers to choose one from (or add one).
 */
final class EditPayInfoClickListener implements View.OnClickListener {
    private final EarningIncomeEditActivity activity;

    EditPayInfoClickListener(EarningIncomeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, EarningOrgManagerActivity.class));
    }
}
