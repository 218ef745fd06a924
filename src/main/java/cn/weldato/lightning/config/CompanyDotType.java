/*
 * Each constant keeps a read flag in the preferences under a key built from its name. Its dot
 * shows until markRead sets that flag.
 */
package cn.weldato.lightning.config;

import cn.weldato.lightning.utils.ResUtils;

/**
 * The "new" dots on the company tab and its entries: each shows until the user has opened what it
 * marks, and that is remembered in the preferences.
 */
public enum CompanyDotType {
    COMPANY_DOTE, INVITE_DOTE, USER_MANAGE_DOTE, FLOWER_CHART_DOTE, EXTRA_DOTE;

    private String key() {
        // Built from the constant's name, e.g. "dotRead_INVITE_DOTE", so renaming a constant
        // brings its dot back.
        return "dotRead_" + name();
    }

    public boolean shouldShow() {
        return !ResUtils.getSharedPreferences().getBoolean(key(), false);
    }

    public boolean getDot() {
        return shouldShow();
    }

    public void markRead() {
        // apply saves in the background, unlike the commit calls in AppConfig.
        ResUtils.getSharedPreferences().edit().putBoolean(key(), true).apply();
    }

    public void dismiss() {
        markRead();
    }
}
