/*
 * Lists past purchases for one order in a RecyclerView, fetching them from the extra service with
 * the order id and status passed in the Intent. titleText reads those extras, and initNext builds
 * the views and starts the request, so the extras must be read first. PurchaseAdapter renders the
 * shared purchases list through PurchaseHolder. An empty-state text view and a progress view are
 * layered over the list in fl_content.
 */
package cn.weldato.lightning.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.protocol.ExtraPurchaseListData;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

import java.util.ArrayList;
import java.util.List;

public class ExtraPurchaseListActivity extends RightDragBackBaseActivity {

    public static final String INTENT_ORDER_ID = "INTENT_ORDER_ID";

    public static final String INTENT_STATUS = "INTENT_STATUS";

    private RecyclerView recyclerView;

    private NewProgressView progressView;

    TextView emptyView;

    /**
     * Holds -1 when the Intent has no INTENT_ORDER_ID, and that value is passed to the request
     * unchanged.
     */
    private int orderId = -1;

    /**
     * Stays null when INTENT_STATUS is absent, and is sent to the request as it is.
     */
    private String status = null;

    PurchaseAdapter adapter;

    /**
     * Starts empty rather than null, so getItemCount returns 0 until entries are put in it.
     */
    List<ExtraPurchaseListData.Purchase> purchases = new ArrayList<ExtraPurchaseListData.Purchase>();

    @Override public void initNext() {
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.dividerbackground));

        adapter = new PurchaseAdapter();
        recyclerView.setAdapter(adapter);

        fl_content.addView(recyclerView);

        emptyView = new TextView(this);
        emptyView.setText(R.string.have_no_purchase_log);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyView.setTextColor(getResources().getColor(R.color.deepGrayText));
        emptyView.setBackgroundColor(Color.WHITE);
        emptyView.setGravity(Gravity.CENTER);
        // Added after the list with MATCH_PARENT in both directions, so it covers the list
        // whenever it is visible.
        fl_content.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);

        loadPurchases();
    }

    private void loadPurchases() {
        // orderId and status come from titleText; PurchaseListCallback receives the response
        // parsed as ExtraPurchaseListData.
        ApiClient.getExtraService().getPurchaseList(UserSession.getToken(), UserSession.getUserId(), orderId, status, new PurchaseListCallback(this, progressView, ExtraPurchaseListData.class));
    }

    @Override public String titleText() {
        orderId = getIntent().getIntExtra(INTENT_ORDER_ID, -1);
        status = getIntent().getStringExtra(INTENT_STATUS);
        return getString(R.string.purchase_log);
    }

    class PurchaseAdapter extends RecyclerView.Adapter<PurchaseHolder> {

        private PurchaseAdapter() {}

        @Override
        public void onBindViewHolder(PurchaseHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public PurchaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        public PurchaseHolder inflateHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so layout params from the item's root element are not
            // applied.
            return new PurchaseHolder(View.inflate(ExtraPurchaseListActivity.this, R.layout.rv_item_extra_list, null));
        }

        public void bindHolder(PurchaseHolder holder, int position) {
            // Reads the activity's purchases list directly; the adapter holds no copy of it.
            holder.bindPurchase(purchases.get(position));
        }

        @Override
        public int getItemCount() {
            return purchases.size();
        }
    }

    private static class PurchaseHolder extends RecyclerView.ViewHolder {

        private final TextView dateText;

        private final TextView yearText;

        private final TextView amountText;

        private final TextView stateText;

        private final TextView orderNumText;

        public PurchaseHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.tv_purchase_date);
            yearText = (TextView) itemView.findViewById(R.id.tv_purchase_year);
            amountText = (TextView) itemView.findViewById(R.id.tv_purchase_amount);
            stateText = (TextView) itemView.findViewById(R.id.tv_state);
            orderNumText = (TextView) itemView.findViewById(R.id.tv_order_num);
        }

        public void bindPurchase(ExtraPurchaseListData.Purchase purchase) {
            // Each line is a resource label, a colon and a value.
            dateText.setText(ResUtils.getString(R.string.purchase_date) + ":" + purchase.create_time);
            // A non-empty expire_time adds parentheses: term 2 with expire_time E gives the label,
            // then ":2(E)". An empty expire_time gives ":2".
            yearText.setText(new StringBuilder(ResUtils.getString(R.string.purchase_year)).append(":").append(purchase.term)
                    .append(TextUtils.isEmpty(purchase.expire_time) ? "" : ("(" + purchase.expire_time + ")")).toString());
            // An empty amount shows "￥0.00" instead of passing an empty string to formatAmount.
            amountText.setText(new StringBuilder(ResUtils.getString(R.string.purchase_amount)).append(":").append("￥")
                    .append(TextUtils.isEmpty(purchase.amount) ? "0.00" : StringUtils.formatAmount(purchase.amount)).toString());
            stateText.setText(purchase.state_name);
            // The order number follows its label directly, with no colon.
            orderNumText.setText(ResUtils.getString(R.string.xml_order_num) + purchase.number);
        }
    }
}
