/*
 * Works out from the list's first visible child, on every onScroll call, whether the list is at
 * its top, and posts the answer. Subscribers therefore get a stream of Boolean events, repeated
 * even when the state has not changed.
 */
package cn.weldato.lightning.adapter.viewpager;

import android.widget.AbsListView;

import de.greenrobot.event.EventBus;

/**
 * Tells the screen (an event carrying a Boolean) whether a page's list is scrolled to its top,
 * where dragging down opens the panel above instead of scrolling the list.
 */
class FlowerScrollListener implements AbsListView.OnScrollListener {
    FlowerScrollListener(UserFlowerAdpater adapter) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // At top means the first item is showing and its top edge is not above the list's, or the
        // list has no children; a partly scrolled first row counts as not at top.
        boolean atTop = firstVisibleItem == 0 && (view.getChildCount() == 0 || view.getChildAt(0).getTop() >= 0);
        EventBus.getDefault().post(Boolean.valueOf(atTop));
    }
}
