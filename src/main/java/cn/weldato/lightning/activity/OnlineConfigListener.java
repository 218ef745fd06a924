/*
 * Ignores the received JSON and the stored SplashActivity and only turns the arrival into a
 * CODE_ONLINE_CONFIG_RECEIVED event on the default EventBus. Subscribers must therefore read the
 * configuration themselves.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.EventBusObject;

import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/** The online configuration arrived: screens that listen for it are told (event 14). */
class OnlineConfigListener implements UmengOnlineConfigureListener {
    private final SplashActivity activity;

    OnlineConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReceived(JSONObject data) {
        EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_ONLINE_CONFIG_RECEIVED));
    }
}
