package cn.weldato.lightning.preferences;

import cn.weldato.lightning.utils.ResUtils;

/**
 * Whether the app runs for the first time, so the start screen shows the welcome guide once.
 */
public class AppPreferences {

    private static final String KEY_FIRST_LAUNCH = "isFirstLaunch";

    public static boolean isFirstLaunch() {
        return ResUtils.getSharedPreferences().getBoolean(KEY_FIRST_LAUNCH, true);
    }

    public static void setFirstLaunch(boolean firstLaunch) {
        ResUtils.getSharedPreferences().edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).commit();
    }
}
