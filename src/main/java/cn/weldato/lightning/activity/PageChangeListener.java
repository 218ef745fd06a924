/*
 * Tells the pager's adapter to refresh its lists whenever a page is selected, so a page that was
 * hidden while choices changed shows them on return.
 */
package cn.weldato.lightning.activity;

import android.support.v4.view.ViewPager;

import cn.weldato.lightning.adapter.viewpager.UserFlowerAdpater;

/** On turning to the other page its list is redrawn, so it marks the choices made meanwhile. */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final UserFlowerManageActivity activity;

    PageChangeListener(UserFlowerManageActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast assumes the pager's adapter is a UserFlowerAdpater; any other adapter throws here.
     */
    @Override
    public void onPageSelected(int position) {
        ((UserFlowerAdpater) activity.viewPager.getAdapter()).notifyAdapters();
    }
}
