/*
 * Chooses the target screen from the loan's state alone and passes that state and the loan id to
 * it. Every branch also sets EXTRA_VIEW to 2.
 */
package cn.weldato.lightning.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * A tap on an ongoing loan: one sent back to the applicant (state 1) opens for editing and
 * resubmitting, one being approved or waiting to be paid out (2, 3) opens its approval, one paid
 * out (4 and on) opens its repayments.
 */
class OngoingLoanClickListener implements View.OnClickListener {
    private final LoanOngoingActivity.OngoingLoanViewHolder holder;
    private final LoanOngoingActivity.OngoingLoan loan;

    OngoingLoanClickListener(LoanOngoingActivity.OngoingLoanViewHolder holder, LoanOngoingActivity.OngoingLoan loan) {
        this.holder = holder;
        this.loan = loan;
    }

    @Override
    public void onClick(View v) {
        // The context is the row's, so the screen starts from the activity hosting the list.
        Context context = holder.itemView.getContext();
        Intent intent;
        // The resubmit form is filled from the row's amount, content and term, so it has them
        // without loading the loan first.
        if (loan.getState() == 1) {
            intent = new Intent(context, LoanApplyActivity.class);
            intent.putExtra(LoanApplyActivity.EXTRA_AMOUNT, loan.getAmount());
            intent.putExtra(LoanApplyActivity.EXTRA_REASON, loan.getLoanContent());
            intent.putExtra(LoanApplyActivity.EXTRA_EXPIRE_TIME, loan.getTerm());
            intent.putExtra(LoanApplyActivity.EXTRA_ID, loan.getId());
            intent.putExtra(LoanApplyActivity.EXTRA_STATE, loan.getState());
            intent.putExtra(LoanApplyActivity.EXTRA_VIEW, 2);
        } else if (loan.getState() < 4) {
            intent = new Intent(context, LoanApplyApproveActivity.class);
            intent.putExtra(LoanApplyApproveActivity.EXTRA_ID, loan.getId());
            intent.putExtra(LoanApplyApproveActivity.EXTRA_STATE, loan.getState());
            intent.putExtra(LoanApplyApproveActivity.EXTRA_VIEW, 2);
        } else {
            intent = new Intent(context, LoanRepaymentingActivity.class);
            intent.putExtra(LoanRepaymentingActivity.EXTRA_ID, loan.getId());
            intent.putExtra(LoanRepaymentingActivity.EXTRA_STATE, loan.getState());
            intent.putExtra(LoanRepaymentingActivity.EXTRA_VIEW, 2);
        }
        context.startActivity(intent);
    }
}
