/*
 * Lists ongoing earnings from incomeService in a pull-to-refresh RecyclerView, with an empty view
 * underneath and a progress view on top. An optional unpaid-income detail can come in the intent.
 * When it is present, the add action is hidden and each remote row goes into select mode, so a
 * click picks that earning instead of opening it. The list reloads on a pull gesture, when setup
 * finishes, and when a FlushOngoingEarningList event shows the refresh indicator. An
 * EventBusObject with code 49 closes the screen. Rows are EarningItem values, each either local or
 * remote, and OngoingAdapter binds them from the shared items list.
 */
package cn.weldato.lightning.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.weldato.lightning.R;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.eventobj.FlushOngoingEarningList;
import cn.weldato.lightning.domain.protocol.EarnListData;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.UnIncomeDetailData;
import cn.weldato.lightning.earning.EarningManager.EarningData;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.BaseEmptyView;
import cn.weldato.lightning.view.EarningItemView;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.RefreshDrawable;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EarningOngoingActivity extends RightDragBackBaseActivity implements PullRefreshLayout.OnRefreshListener {
    /**
     * Rows that OngoingAdapter shows. Each entry is either a local EarningData or a remote
     * Earning, told apart by isLocal. The adapter reads this list by position on every bind.
     */
    List<EarningItem> items = new ArrayList<>();
    private boolean isFeatureEnabled;
    OngoingAdapter adapter;
    RecyclerView recyclerView;
    NewProgressView progressView;
    /**
     * Stays null when the intent has no such extra. A non-null value switches both the title bar
     * and the rows into choosing mode.
     */
    UnIncomeDetailData.UnIncomeDetail unIncomeDetail;
    PullRefreshLayout refreshLayout;
    public static final String UNINCOME_KEY = "INTENT_UNINCOME";
    private com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration headerDecoration;

    @Override
    public String titleText() {
        // initNext and every bind read unIncomeDetail, so this assignment must happen before
        // initNext runs. A missing extra leaves the field null.
        unIncomeDetail = (UnIncomeDetailData.UnIncomeDetail)
                getIntent().getSerializableExtra(UNINCOME_KEY);
        return ResUtils.getString(R.string.onging_earning);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two event handlers below can fire
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only shows the refresh indicator. It touches refreshLayout, which exists only after initNext
     * has run.
     */
    public void onEventMainThread(FlushOngoingEarningList event) {
        refreshLayout.setRefreshing(true, true);
    }

    public void onEventMainThread(EventBusObject event) {
        // Code 49 closes this screen. Any other code is ignored.
        if (event.eventCode == 49) {
            finish();
        }
    }

    @Override
    public void initNext() {
        // The add action is offered only in normal mode. It is hidden when choosing an earning for
        // an unpaid-income detail.
        title_view.setRightTopFirstTextVisibility(unIncomeDetail == null);
        title_view.setRightTopFirstText(getString(R.string.add_earning));
        title_view.setRightTopFirstTextOnclickListener(new AddEarningClickListener(this));

        isFeatureEnabled = AppConfig.isFeatureEnabled();

        View view = View.inflate(this, R.layout.activity_ongoing, null);
        refreshLayout = (PullRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setRefreshDrawable(new RefreshDrawable(this, refreshLayout));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.xrv_unsubmit);
        // The empty view is added first, so the inflated list layout and then the progress view
        // stack above it in fl_content.
        BaseEmptyView emptyView = new BaseEmptyView(this);
        emptyView.setIcon(R.drawable.empty_expense);
        emptyView.setTip(ResUtils.getString(R.string.no_earning));
        fl_content.addView(emptyView);
        fl_content.addView(view);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        fl_content.setBackgroundColor(Color.WHITE);
        // Must run after recyclerView is found in the inflated layout and before the first load,
        // so results have an adapter to land in.
        initRecyclerView();
        // Shows the spinner and starts the first load directly. Later loads come from onRefresh.
        refreshLayout.setRefreshing(true, true);
        loadEarnings();
    }

    private void initRecyclerView() {
        recyclerView.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInLeftAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OngoingAdapter();
        recyclerView.setAdapter(adapter);
        // Attached only after the adapter is created and set, so it receives the change
        // notifications for items.
        adapter.registerAdapterDataObserver(new EarningDataObserver(this));
    }

    @Override
    public void onRefresh() {
        loadEarnings();
    }

    class OngoingViewHolder extends RecyclerView.ViewHolder {
        private final EarningItemView itemView;

        public OngoingViewHolder(View itemView) {
            super(itemView);
            this.itemView = (EarningItemView) itemView;
        }

        /**
         * Local rows get local click and button handlers and never enter select mode. Remote rows
         * always get a button handler, plus either a choose handler (unIncomeDetail set) or a
         * normal click handler.
         */
        public void bind(EarningItem earningItem) {
            if (earningItem.isLocal()) {
                // The cast relies on isLocal matching the concrete class. An item whose isLocal
                // disagrees with its type throws ClassCastException here or in the remote branch.
                final EarningData earningData = (EarningData) earningItem;
                itemView.setOngoingData(earningData);
                itemView.setOnClickListener(new LocalEarningClickListener(this, earningData));
                itemView.setOnButtonClickListener(new LocalEarningButtonListener(this, earningData));
            } else {
                final EarnListData.LoanList.Earning earning = (EarnListData.LoanList.Earning) earningItem;
                itemView.setOngoingData(earning);
                itemView.setOnButtonClickListener(new EarningButtonListener(this, earning));
                if (unIncomeDetail != null) {
                    itemView.enterSelectMode();
                    itemView.setOnClickListener(new EarningChooseListener(this, earning));
                } else {
                    itemView.setOnClickListener(new EarningClickListener(this, earning));
                }
            }
        }
    }

    class OngoingAdapter extends RecyclerView.Adapter {

        private OngoingAdapter() {
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((OngoingViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public OngoingViewHolder createHolder(ViewGroup parent, int viewType) {
            EarningItemView itemView = new EarningItemView(parent.getContext());
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new OngoingViewHolder(itemView);
        }

        public void bindHolder(OngoingViewHolder holder, int position) {
            // Binds straight from items, so items and getItemCount must agree whenever the adapter
            // is notified.
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Common type for entries of items. isLocal decides which cast bind performs.
     */
    public interface EarningItem {
        public boolean isLocal();
    }

    private void loadEarnings() {
        // Requests earnings with the fixed argument 2. EarningListCallback receives this activity
        // and progressView to handle the response.
        ApiClient.incomeService().getEarningList(2, new EarningListCallback(this, progressView, EarnListData.class));
    }
}
