package cn.weldato.lightning.activity.earnings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows the "no information" view, beneath the list, while no customer is listed.
 */
final class OrgEmptyObserver extends RecyclerView.AdapterDataObserver {
    private final EarningOrgManagerActivity activity;
    private final View emptyView;

    OrgEmptyObserver(EarningOrgManagerActivity activity, View emptyView) {
        this.activity = activity;
        this.emptyView = emptyView;
    }

    @Override
    public void onChanged() {
        emptyView.setVisibility(activity.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
