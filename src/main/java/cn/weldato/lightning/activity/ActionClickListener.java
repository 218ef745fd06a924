/*
 * Sends the chosen action when its button is clicked, reading the loan id, view type, repayment id
 * and progress view from the activity at click time. ApplyLoanCallback handles the answer.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.domain.protocol.Action;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;

/**
 * An action on a repayment (such as the cashier confirming it): sent to the server for the loan
 * and the repayment shown. The repayment's state the buttons were built for is not sent: the
 * server checks the action against the state it holds.
 */
class ActionClickListener implements View.OnClickListener {
    private final LoanRepaymentDetailActivity activity;
    private final Action action;

    ActionClickListener(LoanRepaymentDetailActivity activity, int state, Action action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The loan id is read from the tag of lendDetailView, which must hold an Integer by the
        // time of the click.
        int lendId = (Integer) activity.lendDetailView.getTag();
        ApiClient.loanApi().submitLoanAction(activity.viewType, lendId, action.id, activity.repayId, null, null, null,
                new ApplyLoanCallback(activity, activity.progressView, Response.class));
    }
}
