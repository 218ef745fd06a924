/*
 * Shows the invoice records for one income entry as a list, with each record drawn by
 * InvoiceLogViewHolder. The list base class calls loadData, which requests the log for incomeId.
 * incomeId and the applicant name are read from the launching intent inside titleText, so both
 * keep their defaults until titleText has run. Between onCreate and onDestroy the activity is
 * registered on the default EventBus, and an InvoiceLogListFlush event puts the list back into its
 * refreshing state.
 */
package cn.weldato.lightning.activity.earnings;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.base.ListBaseActivity;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.eventobj.InvoiceLogListFlush;
import cn.weldato.lightning.domain.protocol.EarningInvoiceList;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;

import de.greenrobot.event.EventBus;

public class EarningInvoiceLogActivity extends ListBaseActivity<EarningInvoiceList.DataBean> {
    /**
     * Intent extra keys read in titleText: the income id, a view flag and the name of the person
     * who applied for the invoice.
     */
    public static final String INCOME_ID_EXTRA = "INTENT_INCOME_ID";
    public static final String VIEW_EXTRA = "INTENT_VIEW";
    public static final String APPLY_INVOICER_NAME_EXTRA = "INTENT_APPLY_INVOICER_NAME";

    /**
     * Stays 0 until titleText reads it; becomes -1 when the launching intent lacks the extra, and
     * is passed unchanged to getInvoiceLog.
     */
    private int incomeId;
    int viewFlag;
    String applyInvoicerName;

    /**
     * A non-static inner class, so bind can read the activity's applyInvoicerName, which is the
     * same for every row.
     */
    public class InvoiceLogViewHolder extends RecyclerView.ViewHolder {

        private final TextView invoiceHeaderText;
        private final TextView invoiceContentText;
        private final TextView invoiceDateText;
        private final View detailContainer;
        private final TextView applyInvoicerText;
        private final TextView invoicerText;
        private final TextView rateText;
        private final TextView stateText;
        private final View topBar;
        private final TextView totalAmountText;

        public InvoiceLogViewHolder(View itemView) {
            super(itemView);

            topBar = itemView.findViewById(R.id.v_top_bar);
            invoiceHeaderText = (TextView) itemView.findViewById(R.id.tv_invoice_header);
            stateText = (TextView) itemView.findViewById(R.id.tv_state);
            invoiceDateText = (TextView) itemView.findViewById(R.id.tv_invoice_date);
            invoiceContentText = (TextView) itemView.findViewById(R.id.tv_invoice_content);
            totalAmountText = (TextView) itemView.findViewById(R.id.tv_invoice_total_amount);
            rateText = (TextView) itemView.findViewById(R.id.tv_rate);
            applyInvoicerText = (TextView) itemView.findViewById(R.id.tv_apply_invoicer);
            invoicerText = (TextView) itemView.findViewById(R.id.tv_invoicer);
            detailContainer = itemView.findViewById(R.id.ll_view_invoice_detail);
        }

        /**
         * State 1 paints the top bar green, shows the invoiced label and shows the invoicer line.
         * State 0 uses orange and hides the invoicer line. Any other state leaves the bar, the
         * label and the invoicer visibility as the recycled view last had them.
         */
        public void bind(EarningInvoiceList.DataBean data) {
            if (data.state == 1) {
                topBar.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.shape_green_kaipiaojilu));
                stateText.setText(ResUtils.getString(R.string.already_invoice));
                invoicerText.setVisibility(View.VISIBLE);
            } else if (data.state == 0) {
                topBar.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.shape_orange_kaipiaojilu));
                stateText.setText(ResUtils.getString(R.string.uninvoice));
                invoicerText.setVisibility(View.GONE);
            }

            // Each line is a localized label, a colon and the value; StringUtils.orEmpty turns a
            // null field into text the view can show.
            invoiceHeaderText.setText(ResUtils.getString(R.string.buyer)+":" + StringUtils.orEmpty(data.name));
            invoiceDateText.setText(ResUtils.getString(R.string.open_invoice_date)+":" + StringUtils.orEmpty(data.finish_time));
            invoiceContentText.setText(ResUtils.getString(R.string.invoice_content)+":" + StringUtils.orEmpty(data.spmc));
            // The amount is formatted first and then prefixed with a yuan sign; the char '￥' joins
            // as a character because the left side is already a String.
            totalAmountText.setText(ResUtils.getString(R.string.invoice_total_amount2)+":"+ '￥' + StringUtils.orEmpty(StringUtils.formatAmount(data.amount)));
            rateText.setText(ResUtils.getString(R.string.vat_rate)+":" + StringUtils.orEmpty(data.rate));
            // The applicant name comes from the intent, not from the record, so every row shows
            // the same name.
            applyInvoicerText.setText(ResUtils.getString(R.string.apply_invoicer)+":" + StringUtils.orEmpty(applyInvoicerName));
            invoicerText.setText(ResUtils.getString(R.string.invoicer)+":" + StringUtils.orEmpty(data.issuser_name));
            // The detail link is hidden when the record has no invoice object; its click listener
            // is set in either case.
            detailContainer.setVisibility(data.invoice == null ? View.GONE : View.VISIBLE);
            detailContainer.setOnClickListener(new InvoiceDetailClickListener(this, data));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the bus drops its reference to this activity
        // when the screen is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this handler on the main thread because of its name, so it can touch the
     * refresh layout directly.
     */
    public void onEventMainThread(InvoiceLogListFlush event) {
        refreshLayout.setRefreshing(true, true);
    }

    @Override
    public void loadData() {
        fl_content.setBackgroundColor(0xffe6e4e6);
        // The callback receives this activity and the progress view, and parses the reply as
        // EarningInvoiceList.
        ApiClient.getInstance().getInvoiceLog(incomeId, new InvoiceLogLoadCallback(this, progressView, EarningInvoiceList.class));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ parameters on the item's root view are not
        // applied.
        return new InvoiceLogViewHolder(View.inflate(this, R.layout.rv_item_earning_invoice_log, null));

    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items is the base class's list; the adapter position indexes it directly.
        EarningInvoiceList.DataBean data = items.get(position);
        ((InvoiceLogViewHolder) holder).bind(data);
        // A tap on the whole row goes to InvoiceItemClickListener with this row's record; the
        // detail link inside the row has its own listener.
        holder.itemView.setOnClickListener(new InvoiceItemClickListener(this, data));
    }

    @Override
    public String titleText() {
        // Each missing extra falls back to -1 for the two numbers and to null for the name; bind
        // turns a null name into empty text.
        incomeId = getIntent().getIntExtra(INCOME_ID_EXTRA, -1);
        viewFlag = getIntent().getIntExtra(VIEW_EXTRA, -1);
        applyInvoicerName = getIntent().getStringExtra(APPLY_INVOICER_NAME_EXTRA);
        return ResUtils.getString(R.string.invoice_log);
    }
}
