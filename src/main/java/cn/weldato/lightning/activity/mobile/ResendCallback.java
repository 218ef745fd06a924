/*
 * After a resent reset code is confirmed, shows that it was sent, stores the send time and target,
 * and starts the reset screen's countdown.
 */
package cn.weldato.lightning.activity.mobile;

import android.content.Context;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ResUtils;

/**
 * Answer to sending the reset code again from the older reset-code screen: its countdown starts.
 */
class ResendCallback extends InstantResponseHandler<Response> {
    private final MobileResetActiveActivity activity;
    private final String username;

    ResendCallback(MobileResetActiveActivity activity, Context context, String username) {
        super(context, Response.class);
        this.activity = activity;
        this.username = username;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        showMessage(ResUtils.getString(R.string.code_sent));
        // ResetCountdownTask reads this time, so it must be written before startCountdown runs;
        // otherwise the countdown would start from the earlier send.
        MobileResetActiveActivity.lastSendTime = System.currentTimeMillis();
        MobileResetActiveActivity.sentMobile = username;
        activity.startCountdown(username);
    }
}
