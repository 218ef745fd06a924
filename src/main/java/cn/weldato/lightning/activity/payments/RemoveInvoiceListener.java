/*
 * Click listener bound to one invoice row; a tap hands that row's invoice to its view holder,
 * which does the removal.
 */
package cn.weldato.lightning.activity.payments;

import android.view.View;

import cn.weldato.lightning.domain.protocol.VatScanResultData;

/**
 * The delete of an invoice row: the invoice leaves the payment.
 */
class RemoveInvoiceListener implements View.OnClickListener {
    private final PaymentBaseActivity<?>.InvoiceViewHolder holder;
    private final VatScanResultData.Data invoice;

    RemoveInvoiceListener(PaymentBaseActivity<?>.InvoiceViewHolder holder, VatScanResultData.Data invoice) {
        this.holder = holder;
        this.invoice = invoice;
    }

    @Override
    public void onClick(View v) {
        // The invoice is fixed at construction, so a recycled row must get a new listener for its
        // new invoice.
        holder.removeInvoice(invoice);
    }
}
