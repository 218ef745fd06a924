package cn.weldato.lightning.activity.mobile;

import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer to setting a new password: done, back to the login screen; a refusal shows the server's
 * message.
 */
class ResetPasswordCallback extends InstantResponseHandler<Response> {
    private final MobileResetPasswordActivity activity;

    ResetPasswordCallback(MobileResetPasswordActivity activity, NewProgressView progressView, Class<Response> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        Toast.makeText(activity, R.string.password_reset_done, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
