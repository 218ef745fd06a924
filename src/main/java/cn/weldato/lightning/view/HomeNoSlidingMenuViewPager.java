/*
 * Adds no behaviour of its own: both constructors lead straight to NoSlidingMenuViewPager, the
 * one-argument form through the two-argument one.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager of the statistics pages of the home screen; it keeps the drawer closed while paging.
 */
public class HomeNoSlidingMenuViewPager extends NoSlidingMenuViewPager {

    public HomeNoSlidingMenuViewPager(Context context) {
        this(context, null);
    }

    public HomeNoSlidingMenuViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
