/*
 * A VerifyResetCodeCallback for the reset code screen that adds nothing, so its next step is the
 * password screen with the code and username.
 */
package cn.weldato.lightning.activity.mobile;

import android.content.Context;

/** An accepted reset code on the older reset-code screen leads to setting the new password. */
class ResetVerifyCallback extends VerifyResetCodeCallback {
    ResetVerifyCallback(MobileResetActiveActivity activity, Context context, String code, String username) {
        super(activity, context, code, username);
    }
}
