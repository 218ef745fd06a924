/*
 * Click handler that calls LoanApplyActivity.openApplyInstruction and leaves it to the activity to
 * decide how the instructions are shown.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * The "how to apply" link of the loan application.
 */
class ApplyInstructionClickListener implements View.OnClickListener {
    private final LoanApplyActivity activity;

    ApplyInstructionClickListener(LoanApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openApplyInstruction();
    }
}
