// Stand-in for Umeng push's notification-click handler base (an external service).
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    /** A click on a message with a custom action goes to dealWithCustomAction, any other opens the app. */
    public void handleMessage(Context context, UMessage message) {
        // Umeng push can also open a URL or an activity the message names, but this stub only
        // launches the app.
        if (message.custom != null) {
            dealWithCustomAction(context, message);
        } else {
            launchApp(context, message);
        }
    }

    public void dealWithCustomAction(Context context, UMessage message) {
    }

    public void launchApp(Context context, UMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
