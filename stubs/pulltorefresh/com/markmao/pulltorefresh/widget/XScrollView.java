// Stand-in for markmao's XScrollView (not served): a scroll view around one content view that
// asks its listener to refresh when pulled down from the top, or to load more when pulled up at the end.
package com.markmao.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class XScrollView extends ScrollView {

    public interface IXScrollViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** How far, in dp, a pull must go to count. */
    private static final int PULL_DP = 60;

    private IXScrollViewListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private float downY = -1;

    public XScrollView(Context context) {
        this(context, null);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
    }

    public void setIXScrollViewListener(IXScrollViewListener listener) {
        this.listener = listener;
    }

    /** Makes content the one child of the scroll view. */
    public void setView(View content) {
        // Unlike the library, which places the content between its header and footer views, this
        // makes it the only child, so nothing is shown while pulling.
        removeAllViews();
        addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Watches every touch, also those a child handles, for a pull at either end. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && listener != null) {
                    float pulled = ev.getY() - downY;
                    float threshold = PULL_DP * getResources().getDisplayMetrics().density;
                    if (pullRefreshEnabled && pulled > threshold && !canScrollVertically(-1)) {
                        // This fires on every release past the threshold, with no refreshing state
                        // in between; the library holds a refreshing header until stopRefresh.
                        listener.onRefresh();
                    } else if (pullLoadEnabled && -pulled > threshold && !canScrollVertically(1)) {
                        listener.onLoadMore();
                    }
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
