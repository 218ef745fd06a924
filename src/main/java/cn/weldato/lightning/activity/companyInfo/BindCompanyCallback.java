/*
 * Handles the code typed into the bind dialog. An empty code is rejected with a toast. Any other
 * code is sent through the company API's bindCompany, and success brings up a one-button notice
 * that the request was sent. Server errors are shown by InstantResponseHandler.
 */
package cn.weldato.lightning.activity.companyInfo;

import android.text.TextUtils;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ToastUtils;

/**
 * The bind code typed in the bind dialog: a request to join that company goes to the server,
 * where its admin approves it; the user is told so, or shown the server's refusal.
 */
class BindCompanyCallback implements DialogUtils.DefaultInputDialogBackListener {
    private final CompanyCreateAndBoundActivity activity;

    BindCompanyCallback(CompanyCreateAndBoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClicked(String code) {
        // No request is made for an empty or null code.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(activity, ResUtils.getString(R.string.please_input_bound_code_you_want_to_bound), false);
            return;
        }
        // The Company object returned is not used. Success only means the join request was
        // accepted for the admin's approval.
        ApiClient.getCompanyApi().bindCompany(code, new InstantResponseHandler<UserSession.Company>(activity, UserSession.Company.class) {
            @Override
            public void onInstantSuccess(UserSession.Company entity) {
                // The null listener means the OK button only closes the notice.
                DialogUtils.showConfirmDialog(ResUtils.getString(R.string.bound_request_sent), ResUtils.getString(R.string.ok), activity, null);
            }
        });
    }
}
