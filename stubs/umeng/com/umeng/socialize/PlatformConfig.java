// Stand-in for the Umeng share SDK's platform keys (an external service): the keys are accepted and dropped.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }
}
