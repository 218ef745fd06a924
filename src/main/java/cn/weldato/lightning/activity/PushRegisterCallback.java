/*
 * Stores the push registration id in GlobalConfig when registration succeeds; on failure it only
 * logs a warning with the code and reason.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.common.GlobalConfig;

import com.umeng.message.IUmengRegisterCallback;

/** This install's push registration: its id is kept for the backend calls. */
class PushRegisterCallback implements IUmengRegisterCallback {
    private final SplashActivity activity;

    PushRegisterCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String registrationId) {
        // A static field read app-wide; each success overwrites any earlier id.
        GlobalConfig.registrationId = registrationId;
    }

    @Override
    public void onFailure(String code, String reason) {
        android.util.Log.w("push", "registration failed: " + code + " " + reason);
    }
}
