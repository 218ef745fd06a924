/*
 * Keeps a ListBaseActivity's empty view in step with its items. Every data-change notification
 * shows the view when the list is empty and hides it otherwise.
 */
package cn.weldato.lightning.activity.base;

import android.view.View;

import cn.weldato.lightning.adapter.DataChangeObserver;

/** Shows the "nothing here" view behind the list while the list has no rows, from when it starts watching. */
class EmptyStateObserver extends DataChangeObserver {
    private final ListBaseActivity<?> activity;
    private final View emptyView;

    EmptyStateObserver(ListBaseActivity<?> activity, View emptyView) {
        this.activity = activity;
        this.emptyView = emptyView;
        // This is called once in the constructor, so the view is correct even before the first
        // change is reported.
        onChanged();
    }

    @Override
    public void onChanged() {
        emptyView.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
