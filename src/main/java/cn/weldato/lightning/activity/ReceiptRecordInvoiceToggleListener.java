/*
 * Shows the VAT amount area while the invoice switch is on. While it is off the area is set to
 * GONE rather than INVISIBLE, so the form closes the gap it leaves.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.view.MySpringSwitchButton;

/**
 * The invoice switch: the VAT amount is asked for only while the receipt has an invoice.
 */
class ReceiptRecordInvoiceToggleListener implements MySpringSwitchButton.OnToggleListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordInvoiceToggleListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        activity.vatAmountArea.setVisibility(on ? View.VISIBLE : View.GONE);
    }
}
