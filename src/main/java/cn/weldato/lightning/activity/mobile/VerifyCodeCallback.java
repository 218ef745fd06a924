/*
 * After a code is accepted, opens the screen that nextStep builds and closes the current one.
 * Subclasses change only nextStep; this base sends the code and the number to the password setting
 * screen. The fields are package-visible so that an override can read them.
 */
package cn.weldato.lightning.activity.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer to checking a verification code: an accepted code leads to the next step, which gets the
 * code and the account (registering: setting the password and user details); a refused one shows
 * the server's message.
 */
class VerifyCodeCallback extends InstantResponseHandler<Response> {
    final Activity activity;
    final String code;
    final String username;

    VerifyCodeCallback(MobileRegisterResetActivity activity, NewProgressView progressView, Class<Response> entityClass, String code, String username) {
        super(progressView, entityClass);
        this.activity = activity;
        this.code = code;
        this.username = username;
    }

    /** The older code screens' form: messages show as toasts. */
    VerifyCodeCallback(Activity activity, Context context, String code, String username) {
        super(context, Response.class);
        this.activity = activity;
        this.code = code;
        this.username = username;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        // finish closes the code screen, so going back from the next step does not return to code
        // entry.
        activity.startActivity(nextStep());
        activity.finish();
    }

    Intent nextStep() {
        Intent intent = new Intent(activity, MobileSetPasswordActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("mobileNum", username);
        return intent;
    }
}
