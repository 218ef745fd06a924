/*
 * Keeps VerifyCodeCallback's next step unchanged: an accepted registration code opens the password
 * screen with the code and the mobile number.
 */
package cn.weldato.lightning.activity.mobile;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/** An accepted registration code leads to setting the password and user details. */
class VerifyRegisterCodeCallback extends VerifyCodeCallback {
    VerifyRegisterCodeCallback(MobileRegisterResetActivity activity, NewProgressView progressView, Class<Response> entityClass, String code, String username) {
        super(activity, progressView, entityClass, code, username);
    }
}
