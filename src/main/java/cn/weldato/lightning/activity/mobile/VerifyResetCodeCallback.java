/*
 * Replaces the next step with the reset password screen, passing the code and the username; both
 * constructors behave the same on success.
 */
package cn.weldato.lightning.activity.mobile;

import android.content.Context;
import android.content.Intent;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/** An accepted reset code leads to setting the new password. */
class VerifyResetCodeCallback extends VerifyCodeCallback {
    VerifyResetCodeCallback(MobileRegisterResetActivity activity, NewProgressView progressView, Class<Response> entityClass, String code, String username) {
        super(activity, progressView, entityClass, code, username);
    }

    VerifyResetCodeCallback(MobileResetActiveActivity activity, Context context, String code, String username) {
        super(activity, context, code, username);
    }

    @Override
    Intent nextStep() {
        Intent intent = new Intent(activity, MobileResetPasswordActivity.class);
        intent.putExtra("code", code);
        // Unlike the registration step, the account is passed under "username", not "mobileNum".
        intent.putExtra("username", username);
        return intent;
    }
}
