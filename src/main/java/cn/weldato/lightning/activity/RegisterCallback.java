/*
 * Handles the answer to an e-mail registration. On success the returned login info is passed to
 * UserSession.signIn under the username that was entered. CompanyInfoActivity then opens and the
 * registering screen finishes, so pressing back does not return to it.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.weldato.lightning.domain.protocol.SignupLoginInfo;
import cn.weldato.lightning.session.UserSession;


/**
 * Answer to the e-mail registration: the new account is signed in and saved for the next start,
 * and the next step, creating or joining a company, opens.
 */
class RegisterCallback extends InstantResponseHandler<SignupLoginInfo> {
    private final Activity activity;
    private final String username;

    RegisterCallback(Activity activity, Context context, String username) {
        super(context, SignupLoginInfo.class);
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onInstantSuccess(SignupLoginInfo entity) {
        UserSession.signIn(entity, username);
        activity.startActivity(new Intent(activity, CompanyInfoActivity.class));
        activity.finish();
    }
}
