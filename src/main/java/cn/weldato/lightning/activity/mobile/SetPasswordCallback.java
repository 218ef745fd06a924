/*
 * Handles the answer to registering with a password. It signs the new account in under the entered
 * mobile number, closes every open screen and opens the login wait page. The wait page is told
 * whether the account has a company.
 */
package cn.weldato.lightning.activity.mobile;

import android.content.Intent;
import android.text.TextUtils;

import cn.weldato.lightning.activity.LoginWaitActivity;
import cn.weldato.lightning.base.BaseActivity;
import cn.weldato.lightning.domain.protocol.SignupLoginInfo;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.view.NewProgressView;


/**
 * Answer to registering: the new account is signed in and saved for the next start, and the wait
 * page goes on to the company setup (a new account has no company yet).
 */
class SetPasswordCallback extends AsyncHttpResponseHandler<SignupLoginInfo> {
    private final MobileSetPasswordActivity activity;
    private final String realName;

    SetPasswordCallback(MobileSetPasswordActivity activity, NewProgressView progressView, Class<SignupLoginInfo> entityClass, String realName) {
        super(progressView, entityClass);
        this.activity = activity;
        this.realName = realName;
    }

    @Override
    public void onSuccess(SignupLoginInfo entity, int errorCode, String message) {
        // A nonzero code or no data shows the server's message and signs nobody in.
        if (errorCode != 0 || entity.data == null) {
            showMessage(message);
            return;
        }
        // When the server leaves the real name empty, the name typed on this screen goes into the
        // session instead.
        if (TextUtils.isEmpty(entity.data.realname)) {
            entity.data.realname = realName;
        }
        UserSession.signIn(entity, activity.mobileNumber);

        // Every screen is closed before the wait page starts, so none of the registration screens
        // stays in the back stack.
        BaseActivity.finishAll();
        Intent intent = new Intent(activity, LoginWaitActivity.class);
        intent.putExtra(LoginWaitActivity.EXTRA_HAVE_NO_COMPANY, entity.data.company == null);
        activity.startActivity(intent);
    }
}
