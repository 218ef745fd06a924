/*
 * Shows the message page, then reloads AppLockManager for the drawer's activity.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.lock.AppLockManager;
import cn.weldato.lightning.navigation.FragmentHelper;

/** The drawer's messages entry was tapped: the message page shows the user's messages, loaded afresh. */
class OpenPushMessageRunnable implements Runnable {
    private final SlidingMenuFragment fragment;

    OpenPushMessageRunnable(SlidingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A drawer fragment without an activity has no context for the lock manager, so nothing is
        // shown.
        if (fragment.getActivity() == null) {
            return;
        }
        FragmentHelper.show(FragmentHelper.PAGE_MESSAGE);
        AppLockManager.getInstance(fragment.getActivity()).reload();
    }
}
