/*
 * Sets invoiceState to 1, the value for a normal invoice, then has the activity redraw the invoice
 * choice; the no-invoice button sets 0.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * The receipt comes with a normal invoice.
 */
class ReceiptRecordNormalInvoiceClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordNormalInvoiceClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.invoiceState = 1;
        activity.refreshInvoiceSelection();
    }
}
