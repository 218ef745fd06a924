/*
 * Adds nothing to SendCodeCallback: on success it shows the sent message and starts the countdown
 * on the register-reset screen.
 */
package cn.weldato.lightning.activity.mobile;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/** Answer to sending a registration code. */
class SendRegisterCodeCallback extends SendCodeCallback {
    SendRegisterCodeCallback(MobileRegisterResetActivity activity, NewProgressView progressView, Class<Response> entityClass, String username) {
        super(activity, progressView, entityClass, username);
    }
}
