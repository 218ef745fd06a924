/*
 * Observes the customer adapter and switches an empty-state view on or off each time the adapter
 * reports a change.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

import cn.weldato.lightning.adapter.DataChangeObserver;

/**
 * Shows the "no information" view, beneath the list, while no customer is listed.
 */
final class OrgEmptyObserver extends DataChangeObserver {
    private final EarningOrgManagerActivity activity;
    private final View emptyView;

    OrgEmptyObserver(EarningOrgManagerActivity activity, View emptyView) {
        this.activity = activity;
        this.emptyView = emptyView;
    }

    @Override
    public void onChanged() {
        // This counts the adapter's rows, not orgList, so a search that matches nothing also shows
        // the view.
        emptyView.setVisibility(activity.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
