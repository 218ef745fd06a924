/*
 * Wraps an inflated invoice block. The constructor looks up its six text views and the status view
 * once. bind makes the block visible and fills each text view with a label joined to a value from
 * VatScanResultData.Data. hideStatus removes the status view.
 */
package cn.weldato.lightning.activity;

import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.VatScanResultData;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;

/**
 * The electronic invoice a record came with, shown read-only: code, number, date, seller, buyer
 * and the total with tax.
 */
final class EinvoiceViewHolder {
    /**
     * The root of the block; bind sets it visible, so the block can start hidden in its layout.
     */
    private final View view;
    private final TextView codeText;
    private final TextView numberText;
    private final TextView dateText;
    private final TextView sellerText;
    private final TextView buyerText;
    private final TextView totalText;
    private final View statusView;

    EinvoiceViewHolder(View view) {
        this.view = view;
        // Each view is looked up once in the constructor, so later binds do not search the view
        // tree again.
        codeText = (TextView) view.findViewById(R.id.tv_einvoice_code);
        numberText = (TextView) view.findViewById(R.id.tv_einvoice_number);
        dateText = (TextView) view.findViewById(R.id.tv_einvoice_date);
        sellerText = (TextView) view.findViewById(R.id.tv_einvoice_seller);
        buyerText = (TextView) view.findViewById(R.id.tv_einvoice_buyer);
        totalText = (TextView) view.findViewById(R.id.tv_einvoice_total);
        statusView = view.findViewById(R.id.tv_einvoice_status);
    }

    /**
     * bind must be called with a non-null invoice, because every line reads one of its fields.
     */
    void bind(VatScanResultData.Data invoice) {
        view.setVisibility(View.VISIBLE);
        // Each value passes through StringUtils.orEmpty and then StringUtils.formatLabel, which
        // joins it to its label string resource.
        codeText.setText(StringUtils.formatLabel(ResUtils.getString(R.string.earning_einvoice_code), StringUtils.orEmpty(invoice.fpdm)));
        numberText.setText(StringUtils.formatLabel(ResUtils.getString(R.string.earning_einvoice_number), StringUtils.orEmpty(invoice.fphm)));
        dateText.setText(StringUtils.formatLabel(ResUtils.getString(R.string.open_invoice_date), StringUtils.orEmpty(invoice.kprq)));
        sellerText.setText(StringUtils.formatLabel(ResUtils.getString(R.string.seller), StringUtils.orEmpty(invoice.xfmc)));
        buyerText.setText(StringUtils.formatLabel(ResUtils.getString(R.string.buyer), StringUtils.orEmpty(invoice.gfmc)));
        // The total is the only value formatted as an amount, and it gets a "￥" prefix instead of
        // passing through orEmpty.
        totalText.setText(StringUtils.formatLabel(ResUtils.getString(R.string.invoice_total_amount2),
                "￥" + StringUtils.formatAmount(invoice.jshj)));
    }

    /** Hides the invoice's check status (whether it was already used), which this screen does not show. */
    void hideStatus() {
        // GONE, not INVISIBLE, so the hidden status takes no space in the layout.
        statusView.setVisibility(View.GONE);
    }
}
