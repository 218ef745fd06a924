/*
 * The customer row of a new income opens the customer manager screen.
 */
package cn.weldato.lightning.activity.earnings;

import android.content.Intent;
import android.view.View;

/**
 * The customer row of an income being written: opens the customers to choose one from (or add one).
 */
final class OrgSelectClickListener implements View.OnClickListener {
    private final EarningAddActivity activity;

    OrgSelectClickListener(EarningAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The screen is opened with startActivity, not startActivityForResult, so no choice comes
        // back through onActivityResult.
        activity.startActivity(new Intent(activity, EarningOrgManagerActivity.class));
    }
}
