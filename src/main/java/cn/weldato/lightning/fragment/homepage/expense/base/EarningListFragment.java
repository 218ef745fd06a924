/*
 * Shows earning rows for either a company parent (view type 1) or a person parent (view type 2).
 * The view type arrives as an argument. loadPage combines the date range from the base with ids
 * selected in the parent's filter bar and requests one page through ApiClient. Reloads are driven
 * by needClear and needRefresh flags, which are applied only while the fragment is visible.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.list.EmptyStateAdapter;
import cn.weldato.lightning.domain.protocol.EarnListData;
import cn.weldato.lightning.domain.protocol.FilterList;
import cn.weldato.lightning.fragment.homepage.expense.CompanyFragment;
import cn.weldato.lightning.fragment.homepage.expense.PersonFragment;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.EarningItemView;
import cn.weldato.lightning.view.filter.FilterCategory;
import cn.weldato.lightning.view.filter.HorizentalList;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerViewLightning;

import java.util.ArrayList;
import java.util.List;

public class EarningListFragment extends ExpenseListFilterBaseFragment implements PullRefreshLayout.OnRefreshListener, XRecyclerViewLightning.LoadingListener {

    /**
     * Must match the "ARG_VIEW_TYPE" key that PersonFragment writes into the arguments.
     */
    public static final String ARG_VIEW_TYPE_KEY = "ARG_VIEW_TYPE";

    private EarningAdapter adapter;
    private int viewType;


    /**
     * The single backing list. The adapter reads it directly for counting and binding, and
     * refreshIfNeeded clears it in place.
     */
    protected List<EarnListData.LoanList.Earning> earnings = new ArrayList<>();

    @Override
    protected void setupList(XRecyclerViewLightning recyclerView, RecyclerView.Adapter adapter) {
        setupAdapter(recyclerView, (EarningAdapter) adapter);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return getOrCreateAdapter();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be set before this runs, because getArguments is dereferenced here.
        // The view type is read before super.onCreateView, which builds the list and sets the
        // refresh state. A missing key yields -1, which makes findParentFilter return null.
        viewType = getArguments().getInt(ARG_VIEW_TYPE_KEY, -1);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public void loadPage(int targetPageIndex) {
        String fromDate = getFromDate();
        String toDate = getToDate();
        // With no parent filter bar, no request is sent and the current rows stay.
        HorizentalList<FilterCategory<FilterList.FilterItem>> parentFilterList = findParentFilter();
        if (parentFilterList != null) {
            // Each call returns the ids selected in the filter category with that number. These
            // ids, the date strings and the page index are passed straight to the request. The
            // callback also receives targetPageIndex.
            List<Integer> expenseGroupList = parentFilterList.getSelectedIds(8);
            List<Integer> invoiceStates = parentFilterList.getSelectedIds(1);
            List<Integer> payReasonList = parentFilterList.getSelectedIds(3);

            ApiClient.getInstance().getEarningList(getViewType(), targetPageIndex, expenseGroupList, invoiceStates, fromDate, toDate, payReasonList, new EarningListCallback(this, getActivity(), EarnListData.class, targetPageIndex));
        }
    }

    /**
     * The cast depends on the view type: 1 expects a CompanyFragment parent, 2 a PersonFragment
     * parent, and any other value gives null.
     */
    private HorizentalList<FilterCategory<FilterList.FilterItem>> findParentFilter() {
        if (getViewType() == 1) {
            CompanyFragment companyFragment = (CompanyFragment) getParentFragment();
            return companyFragment.getFilterList();
        } else if (getViewType() == 2) {
            PersonFragment personalFragment = (PersonFragment) getParentFragment();
            return personalFragment.getFilterList();
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshIfNeeded();
        }
    }

    /**
     * A hidden fragment keeps both flags until onHiddenChanged(false) calls this again. The size
     * is read before clearing so the removal notice covers the old rows; for example, 12 rows give
     * notifyItemRangeRemoved(0, 12). The adapter is created in onCreateView, so this expects the
     * view to exist.
     */
    public void refreshIfNeeded() {
        if (!isHidden()) {
            if (isNeedClear()) {
                // reset data
                int itemCount = earnings.size();
                earnings.clear();
                adapter.notifyItemRangeRemoved(0, itemCount);
                setTotalAmount("0.00");
                setNeedClear(false);
            }
            if (isNeedRefresh()) {
                setNeedRefresh(false);
                // Only the refresh indicator is set here. Loading then goes through the base's
                // onRefresh, which calls loadPage(1).
                refreshLayout.setRefreshing(true, true);
            }
        }
    }

    @Override
    public void loadData() {
        refreshIfNeeded();
    }


    /**
     * Hook called from setupList. Unlike the payment and report lists, earning rows add no sticky
     * header decoration.
     */
    protected void setupAdapter(XRecyclerViewLightning recyclerView, EarningAdapter adapter) {

    }

    /**
     * Created lazily over earnings. The base calls getAdapter twice during setup, and this keeps
     * both calls on the same instance.
     */
    public EarningAdapter getOrCreateAdapter() {
        if (adapter == null) {
            adapter = new EarningAdapter(earnings);
        }
        return adapter;
    }


    /**
     * Counts and binds from the fragment's earnings list instead of the list passed to the
     * constructor.
     */
    protected class EarningAdapter extends EmptyStateAdapter {

        public EarningAdapter(List data) {
            super(data);
        }

        @Override
        public int getDataCount() {
            return earnings.size();
        }

        @Override
        public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((EarningViewHolder) holder).bind(earnings.get(position));

        }

        @Override
        public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            return new EarningViewHolder(new EarningItemView(parent.getContext()));
        }

        @Override
        public int getHeaderCount() {
            return super.getHeaderCount();
        }

        @Override
        public int getEmptyIcon() {
            return R.drawable.empty_expense;
        }

        @Override
        public String getEmptyText() {
            return ResUtils.getString(R.string.expense_earning_empty);
        }

    }

    class EarningViewHolder extends RecyclerView.ViewHolder {
        private final EarningItemView rowView;

        public EarningViewHolder(View itemView) {
            super(itemView);
            this.rowView = (EarningItemView) itemView;
        }

        /**
         * Click listeners are replaced on every bind, so a recycled row always acts on the earning
         * it currently shows.
         */
        public void bind(EarnListData.LoanList.Earning earning) {
            rowView.setData(getViewType(), earning);
            rowView.setOnButtonClickListener(new EarningButtonClickListener(this, earning));
            rowView.setOnClickListener(new EarningItemClickListener(this, earning));
        }
    }

}
