/*
 * Runs one of the action buttons shown to the applicant of a loan. Action id 1 calls
 * LoanApplyActivity.submit with the current form. Any other id is posted through submitLoanAction
 * with the activity's viewType and loan id, and ApplyLoanCallback handles the reply.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.domain.protocol.LoanDetailData;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;

/**
 * An action on a loan sent back to its applicant: submit (1) sends the form as it is now, any
 * other goes to the server as the applicant's action on the loan.
 */
class ApplyActionClickListener implements View.OnClickListener {
    private final LoanApplyActivity activity;
    private final LoanDetailData.LoanDetail.Action action;

    ApplyActionClickListener(LoanApplyActivity activity, LoanDetailData.LoanDetail.Action action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action.id == 1) {
            activity.submit();
        } else {
            // Only the action id goes with this request, with no form fields, so a non-submit
            // action never sends the form's unsaved edits.
            ApiClient.loanApi().submitLoanAction(activity.viewType, activity.id, action.id, null, null, null, null,
                    new ApplyLoanCallback(activity, activity.progressView, Response.class));
        }
    }
}
