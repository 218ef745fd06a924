/*
 * Takes the detail of a loan that was sent back to its applicant and passes its actions to
 * LoanApplyActivity.showActions. The applicant then sees only the buttons the server allows.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.LoanDetailData;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The detail of a loan sent back to its applicant: what may be done with it now.
 */
class ApplyLoanDetailCallback extends AsyncHttpResponseHandler<LoanDetailData> {
    private final LoanApplyActivity activity;

    ApplyLoanDetailCallback(LoanApplyActivity activity, NewProgressView progressView, Class<LoanDetailData> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoanDetailData entity, int errorCode, String message) {
        // If errorCode is not 0 or data is null, the server's message is shown and the action
        // buttons stay as they were.
        if (errorCode != 0 || entity.data == null) {
            showMessage(message);
            return;
        }
        activity.showActions(entity.data.actions);
    }
}
