package cn.weldato.lightning.utils;

import android.app.Activity;
import android.content.Intent;

import cn.weldato.lightning.activity.HelpActivity;

/**
 * Opens the app's help.
 */
public class HelpUtils {

    private final Activity activity;

    private HelpUtils(Activity activity) {
        this.activity = activity;
    }

    public static HelpUtils getInstance(Activity activity) {
        return new HelpUtils(activity);
    }

    public void show() {
        activity.startActivity(new Intent(activity, HelpActivity.class));
    }
}
