/*
 * Marks the receipt as carrying a special invoice: a click sets the activity's invoiceState to 2,
 * then asks the activity to redraw its invoice choice.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * The receipt comes with a special (VAT) invoice.
 */
class ReceiptRecordSpecialInvoiceClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordSpecialInvoiceClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.invoiceState = 2;
        activity.refreshInvoiceSelection();
    }
}
