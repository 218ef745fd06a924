/*
 * Reads the account id for requests from UserSession's current user id on each call; nothing is
 * cached here.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;

import cn.weldato.lightning.session.UserSession;

/**
 * The signed-in account as requests name it.
 */
public class AppUtils {

    public static String getAccountId(Activity activity) {
        return UserSession.getUserId();
    }
}
