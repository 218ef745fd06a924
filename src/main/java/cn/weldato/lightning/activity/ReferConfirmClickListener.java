/*
 * Confirms a loan referral. The colleague selected in referView is sent with the loan id and the
 * approver's comment as action 6. ApplyLoanCallback handles the server's answer.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.CompanyUserList;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ResUtils;

import java.util.Collections;

/**
 * Refers the loan (action 6) to the colleague chosen, with the approver's comment; the loan's
 * approval screen closes with this one.
 */
class ReferConfirmClickListener implements View.OnClickListener {
    private final LoanReferActivity activity;

    ReferConfirmClickListener(LoanReferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CompanyUserList.CompanyUser user = activity.referView.getSelected();
        // If nobody is selected, no request is made and a message asks the user to choose someone
        // first.
        if (user == null) {
            activity.progressView.showMessage(ResUtils.getString(R.string.no_refer_selected));
            return;
        }
        // The leading 1 and the null arguments are fixed here. The chosen colleague is sent as a
        // one-element list holding user.id.
        ApiClient.loanApi().submitLoanAction(1, activity.loanId, 6, null, activity.loanComment,
                Collections.singletonList(Integer.valueOf(user.id)), null,
                new ApplyLoanCallback(activity, activity.progressView, Response.class));
    }
}
