/*
 * A Runnable to post for later that opens the personal center page through FragmentHelper; it
 * keeps no state of its own.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.navigation.FragmentHelper;

/** The drawer's avatar was tapped: the personal center shows. */
class ShowPersonalCenterRunnable implements Runnable {

    ShowPersonalCenterRunnable(SlidingMenuFragment fragment) {
    }

    @Override
    public void run() {
        FragmentHelper.show(FragmentHelper.PAGE_PERSONAL_CENTER);
    }
}
