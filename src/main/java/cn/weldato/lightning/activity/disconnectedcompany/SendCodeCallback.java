/*
 * Handles a successful request for the dissolve SMS code. It records the send time, starts the
 * button countdown, and shows a message naming the number the code was sent to.
 */
package cn.weldato.lightning.activity.disconnectedcompany;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;

/** The SMS code is on its way to the administrator's phone: the send button counts down. */
class SendCodeCallback extends InstantResponseHandler<Response> {
    private final DisconnectedCompanySendCodeActivity activity;
    private final String mobile;

    SendCodeCallback(DisconnectedCompanySendCodeActivity activity, NewProgressView progressView, Class<Response> type, String mobile) {
        super(progressView, type);
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        // The time is stored statically before the countdown starts, because CountDownTask reads
        // it on every tick.
        DisconnectedCompanySendCodeActivity.lastSendTime = System.currentTimeMillis();
        activity.startCountDown();
        // The message uses the mobile given at construction, not anything in the response.
        showMessage(ResUtils.getContext().getString(R.string.disconnect_code_sent, mobile));
    }
}
