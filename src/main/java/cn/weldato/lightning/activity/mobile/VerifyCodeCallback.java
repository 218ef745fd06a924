package cn.weldato.lightning.activity.mobile;

import android.content.Intent;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer to checking a verification code: an accepted code leads to the next step, which gets the
 * code and the account; a refused one shows the server's message.
 */
abstract class VerifyCodeCallback extends InstantResponseHandler<Response> {
    final MobileRegisterResetActivity activity;
    final String code;
    final String username;

    VerifyCodeCallback(MobileRegisterResetActivity activity, NewProgressView progressView, Class<Response> entityClass, String code, String username) {
        super(progressView, entityClass);
        this.activity = activity;
        this.code = code;
        this.username = username;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        activity.startActivity(nextStep());
        activity.finish();
    }

    abstract Intent nextStep();
}
