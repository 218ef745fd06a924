/*
 * Fills the loan repayment screen from the loan detail answer. Amounts are shown formatted with a
 * "￥" prefix, and the approval logs are kept on the activity. The repayments and the action
 * buttons are drawn through the activity's show methods.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.domain.protocol.LoanDetailData;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The detail of a loan paid out: amount, what is still owed (kept on its view for the repayment),
 * the repayments so far, the approval history and what may be done now.
 */
class RepaymentCallback extends AsyncHttpResponseHandler<LoanDetailData> {
    private final LoanRepaymentingActivity activity;

    RepaymentCallback(LoanRepaymentingActivity activity, NewProgressView progressView, Class<LoanDetailData> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoanDetailData entity, int errorCode, String message) {
        // A non-zero code or missing data shows the server's message and leaves the screen
        // unchanged.
        if (errorCode != 0 || entity.data == null) {
            showMessage(message);
            return;
        }
        LoanDetailData.LoanDetail loan = entity.data;
        activity.amountView.setText("￥" + StringUtils.formatAmountString(loan.amount));
        activity.balanceView.setText("￥" + StringUtils.formatAmountString(loan.balance));
        // The raw balance goes into the tag so that RepayActionClickListener can pass it on
        // without parsing the formatted text.
        activity.balanceView.setTag(loan.balance);
        activity.loanReasonView.setText(loan.reason);
        activity.repayTermView.setText(loan.expire_time);
        activity.logs = loan.logs;
        // The repayment area is hidden when there are no repayments, but showRepayLogs is still
        // called with the empty list.
        activity.repayLogArea.setVisibility(loan.repay_logs.isEmpty() ? View.GONE : View.VISIBLE);
        activity.showRepayLogs(loan.repay_logs);
        activity.showActions(loan.actions);
    }
}
