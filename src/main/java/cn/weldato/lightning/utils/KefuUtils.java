/*
 * Opens help and customer-service web pages over the given activity: each getInstance call makes a
 * new helper, openHelp goes through HelpUtils, and contactKefu hands ViewDispatcher a titled page
 * of its own.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;

import cn.weldato.lightning.R;

/**
 * Help and customer service (客服): the help pages, and the service's contact page on the same
 * help site.
 */
public class KefuUtils {

    public static final String KEFU_URL = "https://help.example/kefu.html";

    private final Activity activity;

    private KefuUtils(Activity activity) {
        this.activity = activity;
    }

    public static KefuUtils getInstance(Activity activity) {
        return new KefuUtils(activity);
    }

    public void openHelp() {
        HelpUtils.getInstance(activity).show();
    }

    public void contactKefu() {
        ViewDispatcher.dispatchWebView(activity, activity.getString(R.string.contact_kefu), KEFU_URL);
    }
}
