// Stand-in for the app's modified RecyclerTabLayout (not served): a horizontal strip of tabs from an
// adapter, with a line under the current tab; tabs past the maximum position cannot become current.
package com.nshmura.recyclertablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class RecyclerTabLayout extends RecyclerView {

    /** The tabs; the layout tells it which tab is current. */
    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

        private int currentIndicatorPosition;

        public int getCurrentIndicatorPosition() {
            return currentIndicatorPosition;
        }

        public void setCurrentIndicatorPosition(int position) {
            currentIndicatorPosition = position;
        }
    }

    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final LinearLayoutManager layoutManager;
    private Adapter<?> tabAdapter;
    private boolean autoSelection;
    private int maxPosition = Integer.MAX_VALUE;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        // The indicator ignores layout attributes: its color is the theme accent, else a fixed
        // value, and its height a fixed 2dp, where the library reads both from its rtl_ XML
        // attributes.
        TypedValue accent = new TypedValue();
        indicatorPaint.setColor(context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                ? accent.data : 0xFF3F51B5);
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        tabAdapter = adapter;
        setAdapter(adapter);
    }

    /** When on, the tab nearest the middle becomes current each time a scroll of the strip stops. */
    public void setAutoSelectionMode(boolean autoSelection) {
        this.autoSelection = autoSelection;
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
    }

    /** Makes the tab current (no further than the maximum position) and scrolls it to the middle. */
    public void setCurrentItem(int position, boolean smoothScroll) {
        position = Math.max(0, Math.min(position, maxPosition));
        if (tabAdapter != null) tabAdapter.setCurrentIndicatorPosition(position);
        View tab = layoutManager.findViewByPosition(position);
        int offset = tab == null ? 0 : (getWidth() - tab.getWidth()) / 2;
        if (smoothScroll && tab != null) {
            smoothScrollBy(tab.getLeft() - offset, 0);
        } else {
            layoutManager.scrollToPositionWithOffset(position, offset);
        }
        // The line jumps straight to the new tab even when smoothScroll is true; the library
        // animates it there.
        invalidate();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (!autoSelection || state != SCROLL_STATE_IDLE || tabAdapter == null) return;
        int middle = getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLeft() <= middle && child.getRight() >= middle) {
                int position = getChildAdapterPosition(child);
                if (position != NO_POSITION && position != tabAdapter.getCurrentIndicatorPosition()
                        && position <= maxPosition) {
                    setCurrentItem(position, true);
                }
                return;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabAdapter == null) return;
        View tab = layoutManager.findViewByPosition(tabAdapter.getCurrentIndicatorPosition());
        if (tab != null) {
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
