/*
 * Sends both custom-action taps and launch taps to SplashActivity.handlePush with the message's
 * extra fields. If that throws, the exception is logged and the push library's own launchApp runs
 * instead.
 */
package cn.weldato.lightning.activity;

import android.content.Context;

import cn.weldato.lightning.utils.LogUtils;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * A tap on a push notification opens the page it is about (SplashActivity.handlePush); one
 * without usable push fields just opens the app.
 */
class PushClickHandler extends UmengNotificationClickHandler {
    private final SplashActivity activity;

    PushClickHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage message) {
        // Custom actions take the same path as a plain launch.
        launchApp(context, message);
    }

    @Override
    public void launchApp(Context context, UMessage message) {
        // Catching Exception broadly means any failure inside handlePush falls back to the default
        // launch instead of ending the tap with a crash.
        try {
            activity.handlePush(context, message.extra);
        } catch (Exception e) {
            LogUtils.logException(e);
            super.launchApp(context, message);
        }
    }
}
