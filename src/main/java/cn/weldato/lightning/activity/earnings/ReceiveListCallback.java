package cn.weldato.lightning.activity.earnings;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.ReceiveListData;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;

/**
 * Answer to an income's collections: the list shows them.
 */
final class ReceiveListCallback extends AsyncHttpResponseHandler<ReceiveListData> {
    private final TransactionListActivity activity;

    ReceiveListCallback(TransactionListActivity activity, Context context, Class<ReceiveListData> entityClass) {
        super(context, entityClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ReceiveListData entity, int errorCode, String message) {
        if (errorCode != 0) {
            showMessage(message);
            return;
        }
        activity.items.clear();
        if (entity.data != null) {
            activity.items.addAll(entity.data);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        activity.refreshLayout.setRefreshing(false);
    }
}
