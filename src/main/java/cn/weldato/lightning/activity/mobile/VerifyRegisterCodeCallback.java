package cn.weldato.lightning.activity.mobile;

import android.content.Intent;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/** An accepted registration code leads to setting the password and user details. */
class VerifyRegisterCodeCallback extends VerifyCodeCallback {
    VerifyRegisterCodeCallback(MobileRegisterResetActivity activity, NewProgressView progressView, Class<Response> entityClass, String code, String username) {
        super(activity, progressView, entityClass, code, username);
    }

    @Override
    Intent nextStep() {
        Intent intent = new Intent(activity, MobileSetPasswordActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("mobileNum", username);
        return intent;
    }
}
