/*
 * Abstract base for report lists. It keeps ReportItem rows in a ReportAdapter built with the
 * subclass's view type, adds sticky headers, and applies the shared needClear and needRefresh
 * flags only while visible.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.support.v7.widget.RecyclerView;

import cn.weldato.lightning.adapter.list.ReportAdapter;
import cn.weldato.lightning.domain.protocol.ReportItem;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerViewLightning;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpenseExpListBaseFragment extends ExpenseListFilterBaseFragment implements PullRefreshLayout.OnRefreshListener, XRecyclerViewLightning.LoadingListener {

    private ReportAdapter adapter;
    StickyRecyclerHeadersDecoration headerDecoration;

    @Override
    public abstract int getViewType();

    public List<ReportItem> reports = new ArrayList<>();

    @Override
    protected void setupList(XRecyclerViewLightning recyclerView, RecyclerView.Adapter adapter) {
        setupAdapter(recyclerView, (ReportAdapter) adapter);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return getOrCreateAdapter();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshIfNeeded();
        }
    }

    /**
     * The size is read before clearing so the removal notice covers the old rows, and the
     * adapter's headers are cleared with them. Total amount is reset to "0.00".
     */
    public void refreshIfNeeded() {
        if (!isHidden()) {
            if (isNeedClear()) {
                // reset data
                int itemCount = reports.size();
                reports.clear();
                adapter.clearHeaders();
                adapter.notifyItemRangeRemoved(0, itemCount);
                setTotalAmount("0.00");
                setNeedClear(false);
            }
            if (isNeedRefresh()) {
                setNeedRefresh(false);
                refreshLayout.setRefreshing(true, true);
            }
        }
    }

    @Override
    public void loadData() {
        // Unlike the earning and payment lists, this one runs BaseFragment.loadData before
        // applying its own flags.
        super.loadData();
        refreshIfNeeded();
    }

    protected void setupAdapter(XRecyclerViewLightning recyclerView, ReportAdapter adapter) {
        headerDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headerDecoration);
        adapter.registerAdapterDataObserver(new ReportListObserver(this));
    }


    public ReportAdapter getOrCreateAdapter() {
        if (adapter == null) {
            // The view type is fixed when the adapter is created, which happens in onCreateView,
            // so getViewType must already be valid then.
            adapter = new ReportAdapter(reports, getViewType());
        }
        return adapter;
    }

}
