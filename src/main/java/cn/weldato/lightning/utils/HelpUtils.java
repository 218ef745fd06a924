/*
 * Opens the help page in the app's web screen: each getInstance call wraps the activity in a new
 * helper, and show hands ViewDispatcher a title from the string resources together with HELP_URL.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;

import cn.weldato.lightning.R;

/**
 * Opens the app's help: the help page (the one HelpActivity loads) in the app's web screen.
 */
public class HelpUtils {

    static final String HELP_URL = "https://help.example/learn/app.html";

    private final Activity activity;

    private HelpUtils(Activity activity) {
        this.activity = activity;
    }

    public static HelpUtils getInstance(Activity activity) {
        return new HelpUtils(activity);
    }

    public void show() {
        ViewDispatcher.dispatchWebView(activity, activity.getString(R.string.used_helper), HELP_URL);
    }
}
