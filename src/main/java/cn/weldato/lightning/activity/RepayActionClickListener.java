/*
 * Runs one action button on a loan being repaid. Action 12 opens
 * LoanRepaymentChooseReceiptActivity with the loan id, today's date as yyyy-MM-dd and the
 * outstanding balance. Every other action id goes to the server, and ApplyLoanCallback handles the
 * answer.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.domain.protocol.LoanDetailData;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.DateUtils;

/**
 * An action on a loan paid out: repay (12) opens the choice of the receipts to repay what is still
 * owed with, today; any other goes to the server.
 */
class RepayActionClickListener implements View.OnClickListener {
    private final LoanRepaymentingActivity activity;
    private final LoanDetailData.LoanDetail.Action action;

    RepayActionClickListener(LoanRepaymentingActivity activity, LoanDetailData.LoanDetail.Action action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action.id == 12) {
            Intent intent = new Intent(activity, LoanRepaymentChooseReceiptActivity.class);
            intent.putExtra(LoanRepaymentChooseReceiptActivity.EXTRA_LOAN_ID, activity.repayId);
            intent.putExtra(LoanRepaymentChooseReceiptActivity.EXTRA_REPAY_DATE,
                    DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd"));
            // The amount comes from balanceView's tag, where RepaymentCallback stores the
            // unformatted balance. The "￥"-prefixed text on screen is not used.
            intent.putExtra(LoanRepaymentChooseReceiptActivity.EXTRA_REPAY_AMOUNT, (String) activity.balanceView.getTag());
            activity.startActivity(intent);
        } else {
            // Other actions send only the view type, the loan id and the action id. The remaining
            // arguments are null.
            ApiClient.loanApi().submitLoanAction(activity.viewType, activity.repayId, action.id, null, null, null, null,
                    new ApplyLoanCallback(activity, activity.progressView, Response.class));
        }
    }
}
