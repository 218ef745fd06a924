/*
 * Every full change of the ongoing payments adapter drops the sticky date headers and chooses
 * between the list and the empty view by the item count. The activity's decoration, list, adapter
 * and empty view are read directly, so they must be set before the adapter first reports a change.
 */
package cn.weldato.lightning.activity;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps the ongoing payments' sticky date headers in step with the rows, and shows the empty view
 * beneath the list only while the list is empty.
 */
class OngoingListObserver extends RecyclerView.AdapterDataObserver {
    private final PaymentOngoingActivity activity;

    OngoingListObserver(PaymentOngoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        // Only whole-set changes arrive here; item-range callbacks keep their default empty
        // bodies.
        activity.stickyDecoration.invalidateHeaders();
        // A transparent list over no items lets the empty view beneath it show through.
        activity.recyclerView.setBackgroundColor(
                activity.adapter.getItemCount() == 0 ? Color.TRANSPARENT : Color.WHITE);
        activity.emptyView.setVisibility(activity.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
