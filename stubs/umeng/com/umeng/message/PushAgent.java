// Stand-in for the Umeng push SDK (an external service): registration gives a device id kept in preferences,
// and a test delivers messages and clicks through the registered handlers with deliverMessage/deliverClick.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One agent per application (a new application, as each Robolectric test has, gets a new agent). */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void onAppStart() {
    }

    /** Registers this install and hands its registration id to the callback. */
    public void register(IUmengRegisterCallback callback) {
        // Succeeds at once on the caller's thread with a locally made random id and never calls
        // onFailure, while the Umeng push SDK registers with its server and reports the device
        // token later.
        callback.onSuccess(getRegistrationId());
    }

    /** The id of this install: made once, then kept in the app's preferences. */
    public String getRegistrationId() {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** Delivers a pushed message as the push service would; false when no handler is registered. */
    public boolean deliverMessage(UMessage message) {
        if (messageHandler == null) return false;
        messageHandler.handleMessage(context, message);
        return true;
    }

    /** Delivers a click on a pushed notification; false when no handler is registered. */
    public boolean deliverClick(UMessage message) {
        if (clickHandler == null) return false;
        clickHandler.handleMessage(context, message);
        return true;
    }
}
