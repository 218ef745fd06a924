/*
 * After a code send succeeds, shows that the code was sent and stores when and to whom it went. It
 * then starts the countdown on whichever screen built it. The send time is stored first because
 * the countdown counts down from it.
 */
package cn.weldato.lightning.activity.mobile;

import android.content.Context;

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
    private final MobileActiveActivity activeActivity;
    private final String username;

    SendCodeCallback(MobileRegisterResetActivity activity, NewProgressView progressView, Class<Response> entityClass, String username) {
        super(progressView, entityClass);
        this.activity = activity;
        this.activeActivity = null;
        this.username = username;
    }

    /** The older activation screen's form: the countdown runs there. */
    SendCodeCallback(MobileActiveActivity activity, Context context, String mobile) {
        super(context, Response.class);
        this.activity = null;
        this.activeActivity = activity;
        this.username = mobile;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        showMessage(ResUtils.getString(R.string.code_sent));
        // activeActivity is set only by the second constructor; that form keeps the time in static
        // fields, and the return keeps the null first-form activity from being used.
        if (activeActivity != null) {
            MobileActiveActivity.lastSendTime = System.currentTimeMillis();
            MobileActiveActivity.sentMobile = username;
            activeActivity.startCountdown(username);
            return;
        }
        // The first form keeps the time and the username on the activity itself, where its
        // CountdownTask reads lastSendTime.
        activity.lastSendTime = System.currentTimeMillis();
        activity.lastUsername = username;
        activity.startCountdown();
    }
}
