/*
 * Adds pull-to-refresh and load-more to the pinned-section list, using two text rows it adds as a
 * list header and footer. onTouchEvent follows downward drags that start with the list at its top,
 * updates the header text as the pull grows, and starts a refresh when the drag is released past
 * the threshold. The footer's click, or scrolling to the end with auto load on, starts a load.
 * refreshing and loadingMore prevent overlapping requests, and any adapter data change clears
 * both. Because those rows are list header views, list positions are offset from adapter
 * positions.
 */
package cn.weldato.lightning.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.weldato.lightning.R;

import com.markmao.pulltorefresh.widget.XListView;

/**
 * A sectioned list (headers pinned as in {@link PinnedSectionListView}) that asks its
 * {@link XListView.IXListViewListener} to refresh when pulled down from its top, and to load more
 * from its footer (tapped, or reached by scrolling with auto load on). A refresh or load ends with
 * {@link #stopRefresh()} / {@link #stopLoadMore()}, or when the adapter's data changes.
 */
public class PullToRefreshExpandableListView extends PinnedSectionListView implements AbsListView.OnScrollListener {

    /** An adapter that names its section header rows by position. */
    public interface HeaderPositionProvider {
        boolean isHeaderPosition(int position);
    }

    /** An adapter built of sections whose header rows, by view type, stay pinned. */
    public interface SectionedListAdapter extends PinnedAdapter {
    }

    /** How far, in dp, a pull must go to count. */
    private static final int PULL_DP = 60;

    private final TextView headerText;
    private final TextView footerText;
    private XListView.IXListViewListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean autoLoadEnabled;
    private boolean refreshing;
    private boolean loadingMore;
    /**
     * Raw screen Y of the current press; -1 while no press is tracked.
     */
    private float downY = -1;
    private ListAdapter observedAdapter;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any change in the adapter's data ends both the refresh and the load, so a listener
            // that updates the adapter also resets this state.
            stopRefresh();
            stopLoadMore();
        }
    };

    public PullToRefreshExpandableListView(Context context) {
        this(context, null);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerText = addEdgeText(true);
        footerText = addEdgeText(false);
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Auto load depends on this class being the list's scroll listener; a later
        // setOnScrollListener call would replace it.
        super.setOnScrollListener(this);
        // The footer starts hidden, since load-more is off by default.
        updateFooter();
    }

    /** A header or footer row: a text in a holder that shrinks to nothing while the text is gone. */
    private TextView addEdgeText(boolean header) {
        LinearLayout holder = new LinearLayout(getContext());
        holder.setGravity(Gravity.CENTER);
        TextView text = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setTextColor(getResources().getColor(R.color.views2_text_light));
        text.setVisibility(GONE);
        holder.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (header) {
            // Added as non-selectable header and footer views, so the list wraps the adapter and
            // its item click handling skips these rows; the footer text takes its own clicks
            // instead.
            addHeaderView(holder, null, false);
        } else {
            addFooterView(holder, null, false);
        }
        return text;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // PinnedSectionListView.setAdapter registers its own observer as well, so the same adapter
        // carries both observers.
        super.setAdapter(adapter);
    }

    @Override
    protected boolean isPinnedPosition(int position) {
        ListAdapter own = getOwnAdapter();
        if (own instanceof HeaderPositionProvider) {
            // Adapter positions start after all header views, this class's pull header included;
            // with one header view, list position 3 is adapter position 2.
            int ownPosition = position - getHeaderViewsCount();
            if (ownPosition >= 0 && ownPosition < own.getCount() && ((HeaderPositionProvider) own).isHeaderPosition(ownPosition)) {
                return true;
            }
        }
        // Falls back to the view-type rule, so either kind of adapter gets its headers pinned.
        return super.isPinnedPosition(position);
    }

    public void setXListViewListener(XListView.IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        updateFooter();
    }

    /** With auto load, scrolling to the end loads more without a tap on the footer. */
    public void setAutoLoadEnable(boolean enable) {
        autoLoadEnabled = enable;
    }

    /** Shows the refreshing header and asks the listener to refresh, as a pull would. */
    public void autoRefresh() {
        startRefresh();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void stopRefresh() {
        refreshing = false;
        headerText.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loadingMore = false;
        updateFooter();
    }

    private void startRefresh() {
        // A second call during a refresh neither resets the text nor asks the listener again.
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerText.setText(R.string.views2_refreshing);
        headerText.setVisibility(VISIBLE);
        // Scrolls back to the top so the refreshing header is visible.
        setSelection(0);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // A load never overlaps a refresh or another load, and does nothing while load-more is
        // off.
        if (!pullLoadEnabled || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        updateFooter();
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void updateFooter() {
        footerText.setVisibility(pullLoadEnabled ? VISIBLE : GONE);
        footerText.setText(loadingMore ? R.string.views2_loading : R.string.views2_load_more);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 60dp in pixels, for example 120px at a density of 2.
        float threshold = PULL_DP * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The header reacts only to a downward drag while the list is at its top; its text
                // switches once the drag passes the threshold.
                if (pullRefreshEnabled && !refreshing && downY >= 0 && isAtTop() && ev.getRawY() - downY > 0) {
                    headerText.setText(ev.getRawY() - downY > threshold ? R.string.views2_release_to_refresh : R.string.views2_pull_to_refresh);
                    headerText.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pullRefreshEnabled && !refreshing && downY >= 0) {
                    // The list must still be at its top at release; a short pull, or one released
                    // after scrolling away, only hides the header.
                    if (ev.getRawY() - downY > threshold && isAtTop()) {
                        startRefresh();
                    } else {
                        headerText.setVisibility(GONE);
                    }
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    headerText.setVisibility(GONE);
                }
                downY = -1;
                break;
        }
        // Events always reach ListView as well, so pulling does not stop normal scrolling.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once the last row, the footer included, is in view on a non-empty adapter;
        // onScroll repeats while it stays in view, and the guards in startLoadMore keep that to
        // one request.
        if (autoLoadEnabled && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && getOwnAdapter() != null && !getOwnAdapter().isEmpty()) {
            startLoadMore();
        }
    }
}
