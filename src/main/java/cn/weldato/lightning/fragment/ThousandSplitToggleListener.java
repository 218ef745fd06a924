/*
 * Stores the switch state under the key "thousandSplite" in the app's shared preferences.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.MySpringSwitchButton;

/** Saves the settings page's thousands-separator switch; amounts read it when they are next shown. */
class ThousandSplitToggleListener implements MySpringSwitchButton.OnToggleListener {
    ThousandSplitToggleListener(SettingFragment fragment) {
    }

    @Override
    public void onToggle(boolean on) {
        // commit writes synchronously on the calling thread, so the value is stored before this
        // method returns.
        ResUtils.getSharedPreferences().edit().putBoolean("thousandSplite", on).commit();
    }
}
