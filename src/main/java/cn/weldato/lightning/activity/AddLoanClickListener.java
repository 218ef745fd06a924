/*
 * Starts LoanApplyActivity from the given activity with an intent that has no extras. The
 * application form therefore opens empty, and no result is awaited.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The ongoing loans' "add" in the title bar: opens a new loan application.
 */
class AddLoanClickListener implements View.OnClickListener {
    private final Activity activity;

    AddLoanClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoanApplyActivity.class));
    }
}
