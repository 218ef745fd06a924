/*
 * Sets invoiceState to 0, the value for no invoice, then has the activity redraw the invoice
 * choice; the normal-invoice button sets 1.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * The receipt comes without an invoice.
 */
class ReceiptRecordNoInvoiceClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordNoInvoiceClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.invoiceState = 0;
        activity.refreshInvoiceSelection();
    }
}
