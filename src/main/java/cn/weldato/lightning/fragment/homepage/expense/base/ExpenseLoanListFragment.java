/*
 * Shows loan records as cards in a pull-to-refresh list, each page coming from a loan-list request
 * filtered by the parent fragment's filter bar and the current date range. The view type read from
 * the arguments picks the parent to cast to (1 company, 2 person), decides whether each card shows
 * the borrower's name, and is sent with the request. One lazily built adapter wraps the shared
 * loans list; getAdapter returns it and setupList decorates it. When the fragment becomes visible
 * or a refresh is requested, pending clear and reload flags are consumed in that order.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.recycler.AbstractListAdapter;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.protocol.FilterList;
import cn.weldato.lightning.domain.protocol.LoanListData;
import cn.weldato.lightning.fragment.homepage.expense.CompanyFragment;
import cn.weldato.lightning.fragment.homepage.expense.PersonFragment;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.LoanCardView;
import cn.weldato.lightning.view.filter.FilterCategory;
import cn.weldato.lightning.view.filter.HorizentalList;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerViewLightning;

import java.util.ArrayList;
import java.util.List;

public class ExpenseLoanListFragment extends ExpenseListFilterBaseFragment implements PullRefreshLayout.OnRefreshListener, XRecyclerViewLightning.LoadingListener {
    /**
     * Argument key for the view type; only 1 and 2 resolve a filter list in getFilterList, so any
     * other value makes loadPage send nothing.
     */
    public static final String ARG_VIEW_TYPE = "ARG_VIEW_TYPE";
    /**
     * Handed by reference to the adapter in initRecyclerView; initDateFields empties both this
     * list and the adapter's data together.
     */
    protected List<LoanListData.LoanList.Loan> loans = new ArrayList<>();
    com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration stickyDecoration;
    /**
     * Set in onCreateView, -1 when the argument is absent.
     */
    private int viewType;
    private LoanListAdapter adapter;

    @Override
    protected void setupList(XRecyclerViewLightning recyclerView, RecyclerView.Adapter adapter) {
        // The cast expects the adapter built by getAdapter; any other adapter type throws
        // ClassCastException here.
        attachAdapter(recyclerView, (LoanListAdapter) adapter);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return initRecyclerView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before super.onCreateView so getViewType already returns the argument while the
        // base view is created; getArguments() must not be null.
        viewType = getArguments().getInt(ARG_VIEW_TYPE, -1);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    protected class LoanListAdapter extends AbstractListAdapter<LoanListData.LoanList.Loan, LoanViewHolder> {
        public LoanListAdapter(List<LoanListData.LoanList.Loan> list) {
            super(list);
        }

        @Override
        public void onBindItem(LoanViewHolder viewHolder, LoanListData.LoanList.Loan item) {
            viewHolder.bind(item);
        }

        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup viewGroup, int type) {
            return new LoanViewHolder(new LoanCardView(viewGroup.getContext()));
        }

        @Override
        public int getEmptyImageRes() {
            return R.drawable.empty_expense;
        }

        @Override
        public String getEmptyText() {
            return ResUtils.getString(R.string.expense_paymentlist_empty_tip);
        }
    }

    class LoanViewHolder extends RecyclerView.ViewHolder {
        private final LoanCardView card;

        public LoanViewHolder(View itemView) {
            super(itemView);
            card = (LoanCardView) itemView;
        }

        public void bind(LoanListData.LoanList.Loan item) {
            String expense_loan = ResUtils.getString(R.string.loan_amount);
            // Only view type 1 passes the borrower's realname, and other types pass null.
            // displayMode is read from the outer fragment's adapter field, so initRecyclerView
            // must have run before any bind.
            card.setData(getViewType() == 1 ? item.realname : null, expense_loan, item.reason, item.expire_time, item.amount, item.state_name, adapter.displayMode);
            // A fresh listener is set on every bind because recycled cards would otherwise keep
            // the listener of their previous loan.
            card.setOnClickListener(new LoanClickListener(this, item));
        }
    }

    @Override
    public void loadPage(int page) {
        String fromDate = getFromDate();
        String toDate = getToDate();
        List<Integer> typeTwoIds, typeOneIds;
        // A null filter list (view type neither 1 nor 2) skips the request entirely. Otherwise
        // filter categories 7 and 1 supply the two ID lists, and the page number goes to the
        // callback as well as the request.
        HorizentalList<FilterCategory<FilterList.FilterItem>> mFilterListObject = getFilterList();
        if (mFilterListObject != null) {
            typeTwoIds = mFilterListObject.getSelectedValues(7);
            typeOneIds = mFilterListObject.getSelectedValues(1);
            ApiClient.loanApi().getLoanList(this.getViewType(), page, typeTwoIds, typeOneIds, fromDate, toDate, new LoanListCallback(this, getActivity(), LoanListData.class, page));
        }
    }

    private HorizentalList<FilterCategory<FilterList.FilterItem>> getFilterList() {
        // getParentFragment must be a CompanyFragment for type 1 or a PersonFragment for type 2,
        // otherwise the cast throws ClassCastException.
        if (getViewType() == 1) {
            return ((CompanyFragment) this.getParentFragment()).getFilterList();
        } else if (getViewType() == 2) {
            return ((PersonFragment) this.getParentFragment()).getFilterList();
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initDateFields();
        }
    }

    public void initDateFields() {
        // While hidden, the clear and reload flags stay set, so they are acted on the next time
        // onHiddenChanged reports the fragment shown.
        if (isHidden()) {
            return;
        }
        if (shouldClear()) {
            // The size is captured before clearing so the removal notice covers the old rows; with
            // 5 loans it reports 5 items removed from position 0, where reading it afterwards
            // would report 0.
            int len = loans.size();
            loans.clear();
            adapter.clearData();
            adapter.notifyItemRangeRemoved(0, len);
            setTotalAmount("0.00");
            setShouldClear(false);
        }
        // Clearing runs first so a reload starts from an empty list. The flag is reset before
        // autoRefresh so a refresh callback re-entering this method cannot trigger a second
        // reload.
        if (shouldReload()) {
            setShouldReload(false);
            refreshLayout.autoRefresh(true, true);
        }
    }

    @Override
    public void onRefreshRequested() {
        initDateFields();
    }

    /**
     * Adds a sticky-header decoration built on the adapter and registers a LoanAdapterObserver for
     * its data changes.
     */
    protected void attachAdapter(XRecyclerViewLightning recyclerView, LoanListAdapter adapter) {
        stickyDecoration = new com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(stickyDecoration);
        adapter.registerAdapterDataObserver(new LoanAdapterObserver(this));
    }

    /**
     * Creates the adapter once and returns the same instance afterwards, so getAdapter, setupList
     * and the view holders all share one adapter over loans.
     */
    public LoanListAdapter initRecyclerView() {
        if (adapter == null) {
            adapter = new LoanListAdapter(loans);
        }
        return adapter;
    }
}
