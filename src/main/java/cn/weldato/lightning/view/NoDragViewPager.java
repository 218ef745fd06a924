/*
 * Stops all dragging by answering no to every touch: child pages still get their touches, the
 * pager itself never scrolls from a gesture, and setCurrentItem still works.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager whose pages change only through code (e.g. its indicator), never by dragging.
 */
public class NoDragViewPager extends ViewPager {

    public NoDragViewPager(Context context) {
        this(context, null);
    }

    public NoDragViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
