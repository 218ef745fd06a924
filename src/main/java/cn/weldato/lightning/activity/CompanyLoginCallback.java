/*
 * Decides where the app goes after logging in with the saved session. If there is no current
 * company, or its id is empty, the company selection opens and the wait page closes; otherwise the
 * wait page continues from its start time. On failure it shows a toast, clears the saved login and
 * the session, and opens the login screen.
 */
package cn.weldato.lightning.activity;

import android.text.TextUtils;
import android.widget.Toast;

import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.protocol.Company;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.StringUtils;

import java.util.List;

/**
 * Answer to logging in with the saved session: with a company the wait page goes on; with none
 * the company setup opens; when the session is refused the user signs in again.
 */
class CompanyLoginCallback implements UserSession.SessionCallback {
    private final LoginWaitActivity activity;
    private final String failureMessage;
    private final long startTime;

    CompanyLoginCallback(LoginWaitActivity activity, String failureMessage, long startTime) {
        this.activity = activity;
        this.failureMessage = failureMessage;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(List<Company> companies) {
        if (UserSession.currentCompany == null || TextUtils.isEmpty(UserSession.currentCompany.id)) {
            StringUtils.goToCompanySelection(activity);
            activity.finish();
        } else {
            activity.proceedAfterLogin(startTime);
        }
    }

    @Override
    public void onFailure(String message) {
        // The message given to the constructor takes priority over the server's message. If both
        // are null or empty, no toast is shown.
        String text = failureMessage != null ? failureMessage : message;
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }
        // Both the stored login and the in-memory session are cleared, so neither is left behind
        // once the login screen opens.
        AppConfig.clearLogin();
        UserSession.clear();
        StringUtils.goToLogin(activity);
        activity.finish();
    }
}
