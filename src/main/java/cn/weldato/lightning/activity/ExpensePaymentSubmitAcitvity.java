/*
 * Shows a list of payments for the user to choose from while submitting an expense; only payments
 * of loan-expense type 4 are requested. The refresh layout and XRecyclerViewLightning are built in
 * code. An empty view sits at the bottom of fl_content and is driven by an EmptyViewObserver on
 * the adapter. onRefresh loads page 1 and onLoadMore asks for the page after currentPage; both go
 * through loadPayments to paymentService. Rows reuse PaymentOngoingActivity.OngoingViewHolder over
 * LoanCardView, and each click goes to PaymentItemClickListener with the item at that position. An
 * EventBusObject with code 47 closes the screen.
 */
package cn.weldato.lightning.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.weldato.lightning.R;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.ExpenseDetailData;
import cn.weldato.lightning.domain.protocol.PaymentList;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.BaseEmptyView;
import cn.weldato.lightning.view.LoanCardView;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.RefreshDrawable;

import com.jcodecraeer.xrecyclerview.XRecyclerViewLightning;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ExpensePaymentSubmitAcitvity extends RightDragBackBaseActivity implements PullRefreshLayout.OnRefreshListener, XRecyclerViewLightning.LoadingListener {
    PullRefreshLayout refreshLayout;
    PaymentAdapter adapter;
    /**
     * onLoadMore requests currentPage + 1. The starting value 1 is also the page that onRefresh
     * asks for.
     */
    protected int currentPage = 1;
    private boolean isFeatureEnabled;
    XRecyclerViewLightning recyclerView;
    public static final String INTENT_EXPENSE_KEY = "INTENT_EXPENSE_DATA";
    /**
     * Read from the intent in titleText. It is null if the extra is absent.
     */
    ExpenseDetailData.ExpenseDetail expenseDetail;
    protected List<PaymentList.Data.PaymentItem> paymentItems = new ArrayList<>();
    private NewProgressView progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventBusObject event) {
        // Code 47 closes this screen. Any other code is ignored.
        if (event.eventCode == 47) {
            finish();
        }
    }


    @Override
    public void initNext() {
        // Set before any holder can be created, because createHolder passes it to every
        // OngoingViewHolder.
        isFeatureEnabled = AppConfig.isFeatureEnabled();

        // Built in code rather than inflated. The refresh layout wraps the recycler, and that pair
        // is the first view added to fl_content.
        refreshLayout = new PullRefreshLayout(this);
        refreshLayout.setRefreshDrawable(new RefreshDrawable(this, refreshLayout));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = new XRecyclerViewLightning(this);
        refreshLayout.addView(recyclerView);
        fl_content.addView(refreshLayout);

        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        fl_content.setBackgroundColor(
                ResUtils.getColor(R.color.dividerbackground));
        initRecyclerView();
        refreshLayout.setRefreshing(true, true);
        BaseEmptyView emptyView = new BaseEmptyView(this);
        emptyView.setIconVisible(false);
        emptyView.setTip(ResUtils.getString(R.string.no_info));
        // Inserted at index 0, so it lies beneath the refresh layout and the progress view.
        fl_content.addView(emptyView, 0);
        // Registered here, after initRecyclerView has created the adapter; any earlier, adapter
        // would still be null. EmptyViewObserver gets emptyView so it can react to adapter
        // changes.
        adapter.registerAdapterDataObserver(new EmptyViewObserver(this, emptyView));
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInUpAnimator());
        recyclerView.setLoadingListener(this);
        adapter = new PaymentAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void loadPayments(int page) {
        ArrayList<Integer> loanExpenseTypes = new ArrayList<>();

        // Only type 4 is requested.
        loanExpenseTypes.add(4);

        // The six nulls leave those arguments unset. The callback is given the requested page
        // alongside the response class.
        ApiClient.paymentService().getPaymentList(2, page, null, null, null, null, null, null, loanExpenseTypes, new PaymentListCallback(this, progressView, PaymentList.class, page));
    }

    @Override
    public String titleText() {
        expenseDetail = (ExpenseDetailData.ExpenseDetail) getIntent().getSerializableExtra(INTENT_EXPENSE_KEY);
        return ResUtils.getString(R.string.submit_choose);
    }

    @Override
    public void onRefresh() {
        loadPayments(1);
    }

    @Override
    public void onLoadMore() {
        loadPayments(currentPage + 1);
    }

    public class PaymentAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders always come from createHolder, so the cast to
            // PaymentOngoingActivity.OngoingViewHolder holds.
            bindHolder((PaymentOngoingActivity.OngoingViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public PaymentOngoingActivity.OngoingViewHolder createHolder(ViewGroup parent, int viewType) {
            // Each row is a new LoanCardView wrapped by the holder class shared with
            // PaymentOngoingActivity. attach is called once, at creation, not on every bind.
            final PaymentOngoingActivity.OngoingViewHolder holder = new PaymentOngoingActivity.OngoingViewHolder(new LoanCardView(parent.getContext()), isFeatureEnabled);
            holder.attach();
            return holder;
        }

        public void bindHolder(PaymentOngoingActivity.OngoingViewHolder holder, int position) {
            final PaymentList.Data.PaymentItem paymentItem = paymentItems.get(position);
            holder.bind(paymentItem);
            // A fresh listener is set on every bind, so a recycled view opens the item now at its
            // position rather than a stale one.
            holder.itemView.setOnClickListener(new PaymentItemClickListener(this, paymentItem));
        }

        @Override
        public int getItemCount() {
            return paymentItems.size();
        }

    }

}
