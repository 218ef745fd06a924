/*
 * After a registration code has been sent, records when and to which number it went, then opens
 * the activation screen with that number.
 */
package cn.weldato.lightning.activity.mobile;

import android.content.Context;
import android.content.Intent;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;

/**
 * Answer to sending the registration code from the older phone registration: the screen to enter
 * the code opens, counting down from now.
 */
class RegisterCallback extends InstantResponseHandler<Response> {
    private final MobileRegisterActivity activity;
    private final String mobile;

    RegisterCallback(MobileRegisterActivity activity, Context context, String mobile) {
        super(context, Response.class);
        this.activity = activity;
        this.mobile = mobile;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        // The countdown built for MobileActiveActivity reads this static time, so it is set before
        // that screen opens.
        MobileActiveActivity.lastSendTime = System.currentTimeMillis();
        MobileActiveActivity.sentMobile = mobile;
        Intent intent = new Intent(activity, MobileActiveActivity.class);
        intent.putExtra("mobileNum", mobile);
        activity.startActivity(intent);
    }
}
