/*
 * Replaces PaymentHistoryActivity's items with the logs of a successful answer and stops the
 * refresh spinner when the request ends.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.PaymentLogs;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer of a payment's approval history: it replaces the list.
 */
class PaymentLogsCallback extends InstantResponseHandler<PaymentLogs> {
    private final PaymentHistoryActivity activity;

    PaymentLogsCallback(PaymentHistoryActivity activity, NewProgressView progressView, Class<PaymentLogs> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(PaymentLogs entity) {
        // Clearing first keeps a refresh from duplicating entries; null data leaves the list empty
        // rather than stale.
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
