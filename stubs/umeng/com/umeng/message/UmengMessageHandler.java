// Stand-in for Umeng push's message handler base (an external service): no system notification is posted.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    /** A message with a custom payload goes to dealWithCustomMessage, any other to dealWithNotificationMessage. */
    public void handleMessage(Context context, UMessage message) {
        // Umeng push picks this branch by the message's display type, while this stub goes only by
        // whether custom is set.
        if (message.custom != null) {
            dealWithCustomMessage(context, message);
        } else {
            dealWithNotificationMessage(context, message);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }

    public void dealWithNotificationMessage(Context context, UMessage message) {
    }
}
