// Stand-in for Umeng online configuration (an external service): there is no server, so no data ever arrives.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {

    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void updateOnlineConfig(Context context) {
    }

    /**
     * The listener is dropped, so onDataReceived never fires.
     */
    public void setOnlineConfigListener(UmengOnlineConfigureListener listener) {
    }
}
