/*
 * Opens the invoice detail screen with the row's invoice object as an extra. The listener holds
 * only the row's view holder and data, and takes the context from the row view when clicked.
 */
package cn.weldato.lightning.activity.earnings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.activity.VatScanInvoiceDetailActivity;
import cn.weldato.lightning.domain.protocol.EarningInvoiceList;

/**
 * "View invoice" of an issued invoice in the log: the invoice's details.
 */
final class InvoiceDetailClickListener implements View.OnClickListener {
    private final EarningInvoiceLogActivity.InvoiceLogViewHolder holder;
    private final EarningInvoiceList.DataBean data;

    InvoiceDetailClickListener(EarningInvoiceLogActivity.InvoiceLogViewHolder holder, EarningInvoiceList.DataBean data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // A row whose invoice is not yet present does nothing on click.
        if (data.invoice == null) {
            return;
        }
        // The row view's context is used, so no activity reference has to be kept. That context
        // must be able to start an activity.
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, VatScanInvoiceDetailActivity.class);
        intent.putExtra(VatScanInvoiceDetailActivity.EXTRA_INVOICE_DATA, data.invoice);
        context.startActivity(intent);
    }
}
