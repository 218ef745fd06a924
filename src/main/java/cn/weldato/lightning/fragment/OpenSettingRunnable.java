/*
 * Shows FragmentHelper's settings page whenever it runs, with no check on the drawer's state.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.navigation.FragmentHelper;

/** The drawer's settings entry was tapped: the settings page shows. */
class OpenSettingRunnable implements Runnable {

    OpenSettingRunnable(SlidingMenuFragment fragment) {
    }

    @Override
    public void run() {
        FragmentHelper.show(FragmentHelper.PAGE_SETTING);
    }
}
