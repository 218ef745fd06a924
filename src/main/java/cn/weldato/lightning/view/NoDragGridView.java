/*
 * A GridView that never intercepts touch events, so a gesture that starts on a child stays with
 * that child.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 禁用拖拽的GridView
 *
 */
public class NoDragGridView extends GridView {

    public NoDragGridView(Context context) {
        super(context);
    }

    public NoDragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A child that consumes the down event therefore also keeps the moves, and the grid cannot
        // take them over to scroll.
        return false;
    }

}
