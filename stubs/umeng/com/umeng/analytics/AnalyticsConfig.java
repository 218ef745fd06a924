// Stand-in for the Umeng analytics SDK's settings (an external service): accepted and dropped.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void enableEncrypt(boolean encrypt) {
    }
}
