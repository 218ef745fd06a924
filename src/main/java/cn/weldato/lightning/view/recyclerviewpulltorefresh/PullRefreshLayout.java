/*
 * Intercepts a downward drag that starts while the wrapped list cannot scroll up, then moves the
 * list down by half the finger's travel and feeds the drawable a pull fraction. On release, a pull
 * of at least the threshold enters the refreshing state and notifies the listener, and a shorter
 * pull resets. setRefreshing holds the shared state: it shows or hides the indicator, starts or
 * stops its animation, and offsets the list by exactly the threshold while refreshing. While
 * refreshing, touches are not intercepted, so the list scrolls normally.
 */
package cn.weldato.lightning.view.recyclerviewpulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Wraps a list: pulling it down past a threshold while it is at its top starts a refresh, shown
 * by a spinning {@link RefreshDrawable} above the list, and tells the {@link OnRefreshListener}.
 */
public class PullRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ImageView refreshView;
    /**
     * The halved pull in pixels (64dp) needed to start a refresh, and also the list's offset while
     * refreshing; at density 2 it is 128 px, reached after 256 px of finger travel.
     */
    private final int threshold;
    /**
     * A move smaller than this below downY does not count as a drag yet.
     */
    private final int touchSlop;
    private RefreshDrawable refreshDrawable;
    private OnRefreshListener listener;
    private boolean refreshing = false;
    private boolean dragging = false;
    /**
     * Y of the last ACTION_DOWN seen in onInterceptTouchEvent; onTouchEvent measures the pull from
     * it.
     */
    private float downY;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        threshold = (int) (64 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshView = new ImageView(context);
        int size = (int) (40 * density);
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.topMargin = (int) (12 * density);
        addView(refreshView, params);
        refreshView.setVisibility(View.GONE);
        setRefreshDrawable(new RefreshDrawable(context, this));
    }

    public void setRefreshDrawable(RefreshDrawable drawable) {
        // The old drawable is stopped, so its frame callbacks end before it is replaced.
        if (refreshDrawable != null) {
            refreshDrawable.stop();
        }
        refreshDrawable = drawable;
        refreshView.setImageDrawable(drawable);
        // A drawable swapped in during a refresh starts turning at once.
        if (refreshing) {
            drawable.start();
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        setRefreshing(refreshing, false);
    }

    /**
     * Shows or ends the refreshing state; with notify, starting it also asks the listener to load.
     */
    public void setRefreshing(boolean refreshing, boolean notify) {
        this.refreshing = refreshing;
        refreshView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        // Moving the indicator to the end of the child order draws it above the list; getTarget
        // skips it, so the list is still found.
        refreshView.bringToFront();
        if (refreshing) {
            refreshDrawable.start();
        } else {
            refreshDrawable.stop();
        }
        View target = getTarget();
        if (target != null) {
            // While refreshing, the list stays lowered by threshold to leave room for the
            // indicator; ending the refresh puts it back at 0.
            target.setTranslationY(refreshing ? threshold : 0);
        }
        // The listener runs last, after the state and views are updated, so isRefreshing() is
        // already true when it is called.
        if (refreshing && notify && listener != null) {
            listener.onRefresh();
        }
    }

    // The same call under the names the screens use.
    public void refresh(boolean refreshing, boolean notify) {
        setRefreshing(refreshing, notify);
    }

    public void autoRefresh(boolean refreshing, boolean notify) {
        setRefreshing(refreshing, notify);
    }

    public void startRefresh(boolean refreshing, boolean notify) {
        setRefreshing(refreshing, notify);
    }

    /** The list: the last child that is not the refresh indicator. */
    private View getTarget() {
        // Searches from the last child backwards and returns null when the indicator is the only
        // child.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != refreshView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        // canScrollVertically(-1) is true while the list can still scroll up, that is, while it is
        // not at its top; any of these cases leaves touches to the children.
        if (!isEnabled() || refreshing || target == null || target.canScrollVertically(-1)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts here; dragging is reset so that an earlier gesture cannot
                // carry over.
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward motion counts; with a slop of 16 px, a finger at downY + 17
                // becomes a drag, and from then on the events go to onTouchEvent.
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        View target = getTarget();
        // The pull is half the finger's travel and never negative. Example: with threshold 128 px,
        // a finger 300 px below downY gives offset 150 and a fraction of about 1.17 (the drawable
        // caps it at 1), so releasing there refreshes.
        float offset = Math.max(0, (event.getY() - downY) / 2);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The list follows the finger only up to twice the threshold.
                target.setTranslationY(Math.min(offset, threshold * 2));
                refreshView.setVisibility(View.VISIBLE);
                refreshDrawable.setPercent(offset / threshold);
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // A short pull calls setRefreshing(false, true), which hides the indicator and
                // puts the list back without notifying.
                setRefreshing(offset >= threshold, true);
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancelled drag always snaps back without a refresh.
                setRefreshing(false, false);
                break;
        }
        return true;
    }
}
