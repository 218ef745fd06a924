/*
 * Opens the invoice detail screen for one invoice row. It takes the context from the row view, so
 * it needs no activity reference.
 */
package cn.weldato.lightning.activity.payments;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.weldato.lightning.activity.VatScanInvoiceDetailActivity;
import cn.weldato.lightning.domain.protocol.VatScanResultData;

/**
 * An invoice of the payment: opens its details, with its original file when it has one.
 */
class InvoiceClickListener implements View.OnClickListener {
    private final PaymentBaseActivity<?>.InvoiceViewHolder holder;
    private final VatScanResultData.Data invoice;

    InvoiceClickListener(PaymentBaseActivity<?>.InvoiceViewHolder holder, VatScanResultData.Data invoice) {
        this.holder = holder;
        this.invoice = invoice;
    }

    @Override
    public void onClick(View v) {
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, VatScanInvoiceDetailActivity.class);
        intent.putExtra(VatScanInvoiceDetailActivity.EXTRA_INVOICE_DATA, invoice);
        // The view-image flag is true only when the invoice has a file; TextUtils.isEmpty treats
        // both null and empty as none.
        intent.putExtra(VatScanInvoiceDetailActivity.EXTRA_SHOW_VIEW_IMG, !TextUtils.isEmpty(invoice.file));
        context.startActivity(intent);
    }
}
