/*
 * Opens the detail of one repayment from the loan screen. The screen's current view type is passed
 * along with the repayment id.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;

/**
 * A repayment of the loan: opens its detail.
 */
class RepayLogClickListener implements View.OnClickListener {
    private final LoanRepaymentingActivity activity;
    /**
     * Fixed at construction, so each listener opens only the repayment it was built for.
     */
    private final int repayId;

    RepayLogClickListener(LoanRepaymentingActivity activity, int repayId) {
        this.activity = activity;
        this.repayId = repayId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoanRepaymentDetailActivity.class);
        intent.putExtra(LoanRepaymentDetailActivity.EXTRA_VIEW, activity.viewType);
        intent.putExtra(LoanRepaymentDetailActivity.EXTRA_REPAY_ID, repayId);
        activity.startActivity(intent);
    }
}
