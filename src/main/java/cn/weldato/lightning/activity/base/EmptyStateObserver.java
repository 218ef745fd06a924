package cn.weldato.lightning.activity.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Shows the "nothing here" view behind the list while the list has no rows. */
class EmptyStateObserver extends RecyclerView.AdapterDataObserver {
    private final ListBaseActivity<?> activity;
    private final View emptyView;

    EmptyStateObserver(ListBaseActivity<?> activity, View emptyView) {
        this.activity = activity;
        this.emptyView = emptyView;
    }

    @Override
    public void onChanged() {
        emptyView.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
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
