/*
 * Paints a detached copy of the current section's header over the top of the list after the rows
 * are drawn, and turns taps on that copy into item clicks. dispatchDraw finds the nearest header
 * at or above the first visible row, binds it into a view measured and laid out by hand, and
 * pushes it up when the next header enters its height. It records where it drew the copy, and
 * dispatchTouchEvent reads that record to hit-test touches. A data change or new adapter drops the
 * cached header so the next draw binds it again.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose section header rows stay pinned at its top while their section scrolls under them;
 * the next header pushes the pinned one away. Which rows are headers the adapter tells through
 * {@link PinnedAdapter}. A tap on the pinned header counts as a click on its row.
 */
public class PinnedSectionListView extends ListView {

    /** An adapter whose rows of the view types it names are section headers. */
    public interface PinnedAdapter extends ListAdapter {
        boolean isPinnedType(int viewType);
    }

    /**
     * A view never added as a child, reused while the pinned row stays the same; pinnedViewType
     * and pinnedPosition record what it was last bound to.
     */
    private View pinnedView;
    private int pinnedViewType = ITEM_VIEW_TYPE_IGNORE;
    private int pinnedPosition = -1;
    /** Where the pinned header is drawn, from the list's top; negative while it is pushed away. */
    private int pinnedTop;
    private boolean pinnedShown;
    private boolean touchOnPinned;
    private ListAdapter observedAdapter;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Makes bindPinnedView fetch the header again, since its content may have changed.
            pinnedPosition = -1;
        }

        @Override
        public void onInvalidated() {
            pinnedPosition = -1;
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Moves the observer from the old adapter to the new one, so only the current adapter can
        // clear the cache.
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        pinnedView = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    /** The adapter the list was given, without the wrapper that header and footer views add. */
    protected ListAdapter getOwnAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** Whether the row at a list position (header views included) is a section header. */
    protected boolean isPinnedPosition(int position) {
        ListAdapter adapter = getAdapter();
        ListAdapter own = getOwnAdapter();
        if (!(own instanceof PinnedAdapter) || position < 0 || position >= adapter.getCount()) {
            return false;
        }
        // The type comes from the list's adapter, so header and footer views report a negative
        // type and fail the type >= 0 check, as do rows of ITEM_VIEW_TYPE_IGNORE.
        int type = adapter.getItemViewType(position);
        return type >= 0 && ((PinnedAdapter) own).isPinnedType(type);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        pinnedShown = false;
        ListAdapter adapter = getAdapter();
        if (adapter == null || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        int section = first;
        while (section >= 0 && !isPinnedPosition(section)) {
            section--;
        }
        // No header above the first row, or the header row is still fully in view itself.
        if (section < 0 || (section == first && getChildAt(0).getTop() >= getPaddingTop())) {
            return;
        }
        bindPinnedView(adapter, section);
        int top = getPaddingTop();
        int height = pinnedView.getMeasuredHeight();
        // Only the first header below the top row matters: if its top lies inside the pinned
        // header's height, the pinned header moves up with it. With no top padding, a 40px header
        // and the next header at 25px, the pinned one is drawn at -15, partly off the top.
        for (int i = 1; i < getChildCount(); i++) {
            if (isPinnedPosition(first + i)) {
                int nextTop = getChildAt(i).getTop();
                if (nextTop < top + height) {
                    top = nextTop - height;
                }
                break;
            }
        }
        pinnedTop = top;
        pinnedShown = true;
        canvas.save();
        // Clipping at the top padding hides the part of a pushed header that slides above the
        // content area.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight());
        canvas.translate(getPaddingLeft(), top);
        pinnedView.draw(canvas);
        canvas.restore();
    }

    private void bindPinnedView(ListAdapter adapter, int position) {
        if (position == pinnedPosition && pinnedView != null) {
            return;
        }
        int type = adapter.getItemViewType(position);
        // The previous pinned view is passed as convertView only when the new header has the same
        // view type, as ListView adapters expect.
        View view = adapter.getView(position, type == pinnedViewType ? pinnedView : null, this);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // An exact height from the row's layout params is used; otherwise the header measures to
        // its content.
        int heightSpec = params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        // Laid out at the origin because dispatchDraw translates the canvas to the spot where the
        // header goes.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        pinnedView = view;
        pinnedViewType = type;
        pinnedPosition = position;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean onPinned = pinnedShown && ev.getY() >= pinnedTop && ev.getY() < pinnedTop + pinnedView.getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchOnPinned = onPinned;
                break;
            case MotionEvent.ACTION_UP:
                // A click needs both press and release on the pinned header; a release elsewhere
                // gives no click.
                if (touchOnPinned && onPinned) {
                    touchOnPinned = false;
                    performItemClick(pinnedView, pinnedPosition, getItemIdAtPosition(pinnedPosition));
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                touchOnPinned = false;
                break;
        }
        // While a touch that began on the pinned header lasts, its events are consumed here and
        // never reach the rows drawn beneath it.
        return touchOnPinned || super.dispatchTouchEvent(ev);
    }
}
