/*
 * Shows ongoing loans as cards grouped under sticky date headers, with pull-to-refresh and an
 * add-loan button in the title bar. initNext builds the layout, sets up the RecyclerView and
 * starts the first load, and each refresh calls loadOngoingLoans again. The load callback passes
 * its results on, and OngoingLoanAdapter keeps them as a flat list of sections, each holding one
 * loan and a header id. The sticky decoration draws one header for each run of rows sharing an id.
 * A FlushOngoingLoanList event on the default EventBus turns the refresh indicator on again.
 */
package cn.weldato.lightning.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.common.SectionItem;
import cn.weldato.lightning.adapter.common.holder.TitleViewHolder;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.eventobj.FlushOngoingLoanList;
import cn.weldato.lightning.domain.protocol.LoanOngoingListData;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.BaseEmptyView;
import cn.weldato.lightning.view.LoanCardView;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.RefreshDrawable;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoanOngoingActivity extends RightDragBackBaseActivity implements PullRefreshLayout
        .OnRefreshListener {
    PullRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    OngoingLoanAdapter adapter;

    StickyRecyclerHeadersDecoration stickyDecoration;

    BaseEmptyView emptyView;

    private NewProgressView progressView;

    /**
     * Read once in initNext and passed to every card, so a change in permission shows only after
     * the activity is created again.
     */
    private boolean hasPermission;

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.ongoing_loan);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so FlushOngoingLoanList events reach the
        // activity only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    List<OngoingLoan> items = new ArrayList<>();

    public void onEventMainThread(FlushOngoingLoanList event) {
        refreshLayout.setRefreshing(true, true);
    }

    @Override
    public void initNext() {
        title_view.setRightTopFirstTextVisibility(true);
        title_view.setRightTopFirstText(getString(R.string.add_loan));
        title_view.setRightTopFirstTextOnclickListener(new AddLoanClickListener(this));
        hasPermission = AppConfig.hasPermission();
        View rootView = View.inflate(this, R.layout.activity_ongoing, null);
        refreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setRefreshDrawable(new RefreshDrawable(LoanOngoingActivity.this, refreshLayout));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.xrv_unsubmit);
        emptyView = new BaseEmptyView(this);
        emptyView.setIcon(R.drawable.empty_expense);
        emptyView.setTip(ResUtils.getString(R.string.expense_paymentlist_empty_tip));
        fl_content.addView(emptyView);
        fl_content.addView(rootView);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        fl_content.setBackgroundColor(Color.WHITE);
        setupRecyclerView();
        // Shows the refresh indicator and then starts the first load directly.
        refreshLayout.setRefreshing(true, true);
        loadOngoingLoans();
    }

    private void setupRecyclerView() {
        recyclerView.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInLeftAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OngoingLoanAdapter();
        // The decoration asks the adapter for header ids and header views, so it wraps the same
        // adapter that is set on the RecyclerView.
        stickyDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(stickyDecoration);
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new HeaderDataObserver(this));
    }

    @Override
    public void onRefresh() {
        loadOngoingLoans();
    }

    private void loadOngoingLoans() {
        // The response goes to OngoingLoanListCallback, which also receives progressView.
        ApiClient.getInstance().getLoanList(2,
                new OngoingLoanListCallback(this, progressView, LoanOngoingListData.class));
    }

    class OngoingLoanAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {

        /**
         * Holds one entry per row; each SectionItem pairs a loan with the header id used for
         * grouping.
         */
        private List<SectionItem<OngoingLoan>> sections = new ArrayList<>();

        private OngoingLoanAdapter() {
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTitleViewHolder((TitleViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return createTitleViewHolder(parent);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindLoanViewHolder((OngoingLoanViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored, so every row is a LoanCardView, which bindLoanViewHolder's cast
            // relies on.
            return createLoanViewHolder(parent, viewType);
        }

        public void setItems(boolean isFirstPage, List<OngoingLoan> logs) {
            // The first page replaces everything. Later pages are appended through
            // StringUtils.addSections, and the whole list is redrawn with notifyDataSetChanged.
            if (isFirstPage) {
                sections.clear();
            }
            StringUtils.addSections(sections, logs);
            notifyDataSetChanged();
        }

        public OngoingLoanViewHolder createLoanViewHolder(ViewGroup parent, int viewType) {
            return new OngoingLoanViewHolder(new LoanCardView(parent.getContext()));
        }

        public void bindLoanViewHolder(OngoingLoanViewHolder holder, int position) {
            holder.bind(sections.get(position).item);
        }

        @Override
        public long getHeaderId(int position) {
            // Rows with the same header id share one sticky header; three adjacent loans with the
            // same id appear under a single header.
            return sections.get(position).headerId;
        }

        public TitleViewHolder createTitleViewHolder(ViewGroup parent) {
            // The inflated title layout is wrapped in a FrameLayout that spans the full width and
            // takes its height from its content.
            FrameLayout frameLayout = new FrameLayout(LoanOngoingActivity.this);
            frameLayout.addView(View.inflate(LoanOngoingActivity.this, R.layout.listview_title_report,
                    null));
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TitleViewHolder(frameLayout);
        }

        public void bindTitleViewHolder(TitleViewHolder holder, int position) {
            // The header text is the date of the loan at the given position, and its height is
            // reset to wrap content on every bind.
            holder.titleView.setText(sections.get(position).item.getDate());
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        @Override
        public int getItemCount() {
            return sections.size();
        }
    }


    class OngoingLoanViewHolder extends RecyclerView.ViewHolder {

        private final LoanCardView loanView;

        public OngoingLoanViewHolder(View itemView) {
            super(itemView);
            loanView = (LoanCardView) itemView;
        }

        public void bind(OngoingLoan loan) {
            // The first argument is always null and the label is always the loan-amount string.
            // hasPermission is the value read once for the whole activity.
            loanView.setData(null, ResUtils.getString(R.string.loan_amount), loan.getLoanContent(),
                    loan.getTerm(), loan.getAmount(), loan.getStateName(),
                    hasPermission);
            // A new listener is set on each bind, so a recycled card opens the loan it currently
            // shows.
            loanView.setOnClickListener(new OngoingLoanClickListener(this, loan));
        }
    }

    /**
     * Cards read loans only through this interface. Being Serializable lets instances be placed in
     * Intent extras or Bundles.
     */
    public interface OngoingLoan extends StringUtils.Identifiable, Serializable {

        String getTerm();

        String getLoanContent();

        int getId();

        int getState();

        String getStateName();

        String getAmount();

    }

}
