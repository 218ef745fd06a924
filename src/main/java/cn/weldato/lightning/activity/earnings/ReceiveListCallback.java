/*
 * Fills the collection list from the server's answer and stops the refresh indicator.
 */
package cn.weldato.lightning.activity.earnings;

import android.content.Context;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.ReceiveListData;

/**
 * Answer to an income's collections: the list shows them.
 */
final class ReceiveListCallback extends InstantResponseHandler<ReceiveListData> {
    private final TransactionListActivity activity;

    ReceiveListCallback(TransactionListActivity activity, Context context, Class<ReceiveListData> entityClass) {
        super(context, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(ReceiveListData entity) {
        // The list is cleared before it is refilled, so each load replaces it; a null data leaves
        // it empty.
        activity.items.clear();
        if (entity.data != null) {
            activity.items.addAll(entity.data);
        }
        // The whole adapter is notified, since any row may have changed.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        // The refresh indicator is turned off in onFinish, not only on success.
        activity.refreshLayout.setRefreshing(false);
    }
}
