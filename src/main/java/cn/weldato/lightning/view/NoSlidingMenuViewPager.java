/*
 * Changes only touch handling and adapter reset on top of SelectedLoadViewPager.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager on a home page: a sideways drag moves the pages, and opens the drawer only from the
 * first page.
 */
public class NoSlidingMenuViewPager extends SelectedLoadViewPager {

    public NoSlidingMenuViewPager(Context context) {
        this(context, null);
    }

    public NoSlidingMenuViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // On each finger down past the first page, the parents are barred from taking the
            // gesture; on page 0 they may take it, so a drag can open the drawer.
            getParent().requestDisallowInterceptTouchEvent(getCurrentItem() > 0);
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** Drops the pages, before a new adapter with other pages is set. */
    public void resetPages() {
        setAdapter(null);
    }
}
