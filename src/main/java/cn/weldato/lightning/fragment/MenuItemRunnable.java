/*
 * Keeps the page number given at construction and shows that page through FragmentHelper each time
 * it runs.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.navigation.FragmentHelper;

/** A drawer entry chosen by its position: its page shows (FragmentHelper's page numbers). */
class MenuItemRunnable implements Runnable {
    private final int which;

    MenuItemRunnable(SlidingMenuFragment fragment, int which) {
        this.which = which;
    }

    @Override
    public void run() {
        FragmentHelper.show(which);
    }
}
