package cn.weldato.lightning.activity.mobile;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer to sending a verification code: the code is on its way, so the resend countdown starts;
 * a refusal shows the server's message.
 */
class SendCodeCallback extends InstantResponseHandler<Response> {
    private final MobileRegisterResetActivity activity;
    private final String username;

    SendCodeCallback(MobileRegisterResetActivity activity, NewProgressView progressView, Class<Response> entityClass, String username) {
        super(progressView, entityClass);
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        showMessage(ResUtils.getString(R.string.code_sent));
        activity.lastSendTime = System.currentTimeMillis();
        activity.lastUsername = username;
        activity.startCountdown();
    }
}
