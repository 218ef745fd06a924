/*
 * After each data change, shows emptyView when the activity's adapter holds no items and hides it
 * with GONE otherwise.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.adapter.DataChangeObserver;

/**
 * Shows the empty view while the payments to choose from are none.
 */
class EmptyViewObserver extends DataChangeObserver {
    private final ExpensePaymentSubmitAcitvity activity;
    private final View emptyView;

    EmptyViewObserver(ExpensePaymentSubmitAcitvity activity, View emptyView) {
        this.activity = activity;
        this.emptyView = emptyView;
    }

    @Override
    public void onChanged() {
        // The count is read from the adapter itself, so the view follows whatever the adapter
        // reports.
        emptyView.setVisibility(activity.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
