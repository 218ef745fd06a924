// Stand-in for the Testin crash-reporting SDK (an external service): every call is accepted and dropped.
package com.testin.agent;

import android.content.Context;

public class TestinAgent {

    public static void init(Context context) {
    }

    public static void setUserInfo(String userInfo) {
    }
}
