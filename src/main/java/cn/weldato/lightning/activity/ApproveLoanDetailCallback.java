/*
 * Fills LoanApplyApproveActivity from a loan detail reply. It sets the applicant name, reason,
 * term and amount, shows the history and the actions, and shows the comment area only when the
 * approver has something to do.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.domain.protocol.LoanDetailData;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The detail of a loan under approval: the application, its history and what the viewer may do;
 * an approver (view 1) with something to do also gets the comment field.
 */
class ApproveLoanDetailCallback extends AsyncHttpResponseHandler<LoanDetailData> {
    private final LoanApplyApproveActivity activity;

    ApproveLoanDetailCallback(LoanApplyApproveActivity activity, NewProgressView progressView,
            Class<LoanDetailData> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoanDetailData entity, int errorCode, String message) {
        if (errorCode != 0 || entity.data == null) {
            showMessage(message);
            return;
        }
        LoanDetailData.LoanDetail loan = entity.data;
        activity.realNameText.setText(loan.realname);
        activity.reasonText.setText(loan.reason);
        activity.termText.setText(loan.expire_time);
        // The ￥ sign is put in front of whatever StringUtils.formatAmountString returns for the
        // amount.
        activity.amountText.setText("￥" + StringUtils.formatAmountString(loan.amount));
        // isEmpty is called on logs here and on actions below without a null check, so the reply
        // must carry both as lists, even when they are empty.
        activity.logArea.setVisibility(loan.logs.isEmpty() ? View.GONE : View.VISIBLE);
        activity.showLogs(loan.logs);
        activity.showActions(loan.actions);
        // For example, viewType 1 with two actions shows the comment area, while viewType 1 with
        // no actions, or any other viewType, hides it.
        activity.commentArea.setVisibility(activity.viewType == 1 && !loan.actions.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
