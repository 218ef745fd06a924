/*
 * Replaces the log's shared items list with the reply's entries and tells the adapter. It also
 * stops the pull-to-refresh indicator in onFinish, apart from the success path.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.EarningInvoiceList;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer to an income's invoice log: the list shows it.
 */
final class InvoiceLogLoadCallback extends InstantResponseHandler<EarningInvoiceList> {
    private final EarningInvoiceLogActivity activity;

    InvoiceLogLoadCallback(EarningInvoiceLogActivity activity, NewProgressView progressView,
            Class<EarningInvoiceList> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(EarningInvoiceList entity) {
        // Cleared first so a refresh replaces old rows. A null list leaves the log empty.
        activity.items.clear();
        if (entity.data != null) {
            activity.items.addAll(entity.data);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        // Stopping the indicator here, not in onInstantSuccess, means a reply that is not a
        // success does not leave it spinning, as long as the base handler calls onFinish.
        activity.refreshLayout.setRefreshing(false);
    }
}
