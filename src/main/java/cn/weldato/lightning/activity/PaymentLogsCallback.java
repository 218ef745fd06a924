package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.PaymentLogs;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer of a payment's approval history: it replaces the list.
 */
class PaymentLogsCallback extends AsyncHttpResponseHandler<PaymentLogs> {
    private final PaymentHistoryActivity activity;

    PaymentLogsCallback(PaymentHistoryActivity activity, NewProgressView progressView, Class<PaymentLogs> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PaymentLogs entity, int errorCode, String message) {
        activity.refreshLayout.setRefreshing(false);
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
    public void onFailure(String message) {
        super.onFailure(message);
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(int statusCode, String content) {
        super.onError(statusCode, content);
        activity.refreshLayout.setRefreshing(false);
    }
}
