/*
 * Only page selection matters here; the scroll and scroll-state callbacks are empty. When the
 * selected page has a fragment, it posts EventBusObject.CODE_CLEAR_FILTER on the default EventBus
 * for subscribers to act on.
 */
package cn.weldato.lightning.fragment.homepage;

import android.support.v4.view.ViewPager;

import cn.weldato.lightning.domain.protocol.EventBusObject;

import de.greenrobot.event.EventBus;

/**
 * The expense tab's company / person tabs: a filter panel left open belongs to the page left, so
 * turning the page closes it (event 22).
 */
public class ExpenseTabPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ExpenseFragment fragment;

    public ExpenseTabPageChangeListener(ExpenseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A page whose fragment has not been created yet posts nothing.
        if (fragment.getFragmentAt(position) != null) {
            EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_CLEAR_FILTER));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
