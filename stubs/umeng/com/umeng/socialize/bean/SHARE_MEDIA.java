// Stand-in for the Umeng share SDK's platform list (an external service).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, SMS, EMAIL
}
