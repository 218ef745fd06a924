package cn.weldato.lightning.activity;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

/**
 * Keeps the "no income" view, which lies beneath the list, visible only while the list is empty:
 * a list with rows gets an opaque background that covers it.
 */
final class EarningDataObserver extends RecyclerView.AdapterDataObserver {
    private final EarningOngoingActivity activity;

    EarningDataObserver(EarningOngoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.recyclerView.setBackgroundColor(activity.items.isEmpty() ? Color.TRANSPARENT : Color.WHITE);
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
