/*
 * Runs one approver action on a loan. Action id 6 opens LoanReferActivity with the loan id and the
 * comment typed so far, and the referral is sent from that screen. Any other id is submitted
 * directly with the comment, and on success ApplyLoanCallback refreshes the lists and closes this
 * screen.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.weldato.lightning.domain.protocol.LoanDetailData;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;

/**
 * An action on a loan under approval: refer (6) opens the choice of a colleague, with the comment
 * written so far; any other goes to the server with the comment.
 */
class ApproveActionClickListener implements View.OnClickListener {
    private final LoanApplyApproveActivity activity;
    private final LoanDetailData.LoanDetail.Action action;

    ApproveActionClickListener(LoanApplyApproveActivity activity, LoanDetailData.LoanDetail.Action action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The comment is read once before the branch, so both paths use the same text.
        String comment = activity.commentInput.getText().toString();
        if (action.id == 6) {
            Intent intent = new Intent(activity, LoanReferActivity.class);
            intent.putExtra(LoanReferActivity.EXTRA_LOAN_ID, activity.id);
            intent.putExtra(LoanReferActivity.EXTRA_LOAN_COMMENT, comment);
            activity.startActivity(intent);
        } else {
            // An empty comment is passed as null rather than as an empty string.
            ApiClient.loanApi().submitLoanAction(activity.viewType, activity.id, action.id, null,
                    TextUtils.isEmpty(comment) ? null : comment, null, null,
                    new ApplyLoanCallback(activity, activity.progressView, Response.class));
        }
    }
}
