package cn.weldato.lightning.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows the empty view while the payments to choose from are none.
 */
class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    private final ExpensePaymentSubmitAcitvity activity;
    private final View emptyView;

    EmptyViewObserver(ExpensePaymentSubmitAcitvity activity, View emptyView) {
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
