/*
 * Replaces ExtraPurchaseListActivity's purchases with the answer's data and redraws the list. The
 * empty view is shown exactly when the result holds nothing.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.domain.protocol.ExtraPurchaseListData;
import cn.weldato.lightning.view.NewProgressView;

/** The add-on orders made; with none, the empty note stays over the list. */
class PurchaseListCallback extends InstantResponseHandler<ExtraPurchaseListData> {
    private final ExtraPurchaseListActivity activity;

    PurchaseListCallback(ExtraPurchaseListActivity activity, NewProgressView progressView, Class<ExtraPurchaseListData> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(ExtraPurchaseListData entity) {
        activity.purchases.clear();
        if (entity.data != null) {
            activity.purchases.addAll(entity.data);
        }
        activity.adapter.notifyDataSetChanged();
        // Checked after the update, so null data and an empty array both show the empty view,
        // while a single order hides it.
        activity.emptyView.setVisibility(activity.purchases.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
