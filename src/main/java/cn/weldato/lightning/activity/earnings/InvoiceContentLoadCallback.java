/*
 * Stores the invoice contents from the reply on the activity, then opens the picker. The order
 * matters: the picker is shown only after the list is in place.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.InvoiceContentListData;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer to the invoice contents (goods or service and tax rate) the company invoices for: kept for
 * the screen and offered to pick from.
 */
final class InvoiceContentLoadCallback extends InstantResponseHandler<InvoiceContentListData> {
    private final EarningBaseActivity activity;

    InvoiceContentLoadCallback(EarningBaseActivity activity, NewProgressView progressView,
            Class<InvoiceContentListData> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(InvoiceContentListData entity) {
        // The list is taken from the reply as it is, null included, and replaces any list kept
        // earlier.
        activity.invoiceContents = entity.data;
        activity.showInvoiceContentPicker();
    }
}
