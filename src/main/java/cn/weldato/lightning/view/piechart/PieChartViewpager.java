/*
 * A ViewPager that intercepts touches for paging as usual only during the first 500 ms of a press;
 * after that, move events are left to its children.
 */
package cn.weldato.lightning.view.piechart;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PieChartViewpager extends ViewPager {

    public PieChartViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChartViewpager(Context context) {
        super(context);
    }

    /**
     * Set on every down event and compared with the time of each later move; for example, a down
     * at 0 ms and a move at 600 ms give 600 > 500, so that move is not intercepted.
     */
    private long lastDownTime;

    // 按下超过500毫秒后的移动事件不再拦截，交给子视图处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                long movetime = System.currentTimeMillis();
                // 设置一个合适的时间间隔
                if (movetime - lastDownTime > 500)
                    return false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
