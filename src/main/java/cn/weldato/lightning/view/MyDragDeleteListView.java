/*
 * Follows each gesture in both intercept and touch handling through track. On finger down, track
 * picks the row under the finger, and it treats the gesture as a drag once the move is mostly
 * sideways. From then on the row view shifts with the finger. On release the row is put back and
 * possibly reported; removing it is left to the listener.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A {@link PullToRefreshExpandableListView} whose rows (but those of the pinned type) are dragged
 * sideways: let go past a third of the width, the row is handed to the {@link OnRemoveListener};
 * else it slides back.
 */
public class MyDragDeleteListView extends PullToRefreshExpandableListView {

    public interface OnRemoveListener {
        /** toRight: the row at position (header rows counted) was dragged off to the right, else the left. */
        void onRemove(int position, boolean toRight);
    }

    private final int touchSlop;
    private int pinnedItemType = ITEM_VIEW_TYPE_IGNORE;
    private OnRemoveListener removeListener;
    private View dragged;
    /**
     * Adapter position, header rows included, taken at finger down and reported on release.
     */
    private int draggedPosition = INVALID_POSITION;
    private boolean dragging;
    private float downX, downY;

    public MyDragDeleteListView(Context context) {
        this(context, null);
    }

    public MyDragDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Rows of this view type (the section rows) stay put. */
    public void setPinnedItemType(int type) {
        pinnedItemType = type;
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        removeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once track sees a drag, the list takes the gesture away from its child rows.
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasDragging = dragging;
        if (!track(ev)) {
            return super.onTouchEvent(ev);
        }
        // On the first dragged event the list gets a cancel, so its own scrolling or pressed row
        // stops.
        if (!wasDragging) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        float dx = ev.getX() - downX;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragged.setTranslationX(dx);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            View row = dragged;
            dragged = null;
            dragging = false;
            // The row always slides back; a removed row goes away only through the listener
            // changing the data.
            row.setTranslationX(0);
            // Only a real release counts. On a 900 px wide list the row must have moved over 300
            // px, and the sign of dx gives the side.
            if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 3f && removeListener != null) {
                removeListener.onRemove(draggedPosition, dx > 0);
            }
        }
        return true;
    }

    /** Follows a gesture; true once it is a sideways drag of a row. */
    private boolean track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            draggedPosition = pointToPosition((int) downX, (int) downY);
            // Negative view types, which the list framework uses for header, footer and ignored
            // rows, are never dragged, and neither is the pinned type.
            int type = draggedPosition == INVALID_POSITION ? ITEM_VIEW_TYPE_IGNORE : getAdapter().getItemViewType(draggedPosition);
            // The child index is the position less the first visible one, as child views exist
            // only for rows on screen.
            dragged = type >= 0 && type != pinnedItemType ? getChildAt(draggedPosition - getFirstVisiblePosition()) : null;
        } else if (!dragging && dragged != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            // A drag needs more horizontal travel than both the touch slop and the vertical
            // travel, so vertical scrolling still works.
            dragging = dx > touchSlop && dx > Math.abs(ev.getY() - downY);
        }
        return dragging;
    }
}
