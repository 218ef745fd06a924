/*
 * Abstract base for lists of payment items shown as cards under sticky headers. Subclasses supply
 * the view type and loadPage. Rows live in payments, which the adapter wraps. Reloads follow the
 * same needClear and needRefresh flags as the other list pages and are applied only while visible.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.list.AbstractListAdapter;
import cn.weldato.lightning.domain.protocol.PaymentList;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.LoanCardView;
import cn.weldato.lightning.view.recyclerviewpulltorefresh.PullRefreshLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerViewLightning;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpenseApplyListBaseFragment extends ExpenseListFilterBaseFragment
        implements PullRefreshLayout.OnRefreshListener, XRecyclerViewLightning.LoadingListener {

    private PaymentAdapter adapter;
    StickyRecyclerHeadersDecoration headerDecoration;

    @Override
    public abstract int getViewType();

    /**
     * Shared with the adapter, which is built over this same list, so it must be cleared in place
     * and never reassigned.
     */
    public List<PaymentList.Data.PaymentItem> payments = new ArrayList<>();

    @Override
    protected void setupList(XRecyclerViewLightning recyclerView, RecyclerView.Adapter adapter) {
        setupAdapter(recyclerView, (PaymentAdapter) adapter);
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
     * The size is read before clearing so the removal notice covers the old rows. The adapter's
     * header state is cleared together with the rows. The adapter is created during onCreateView,
     * so this expects the view to exist.
     */
    public void refreshIfNeeded() {
        if (!isHidden()) {
            if (isNeedClear()) {
                // reset data
                int itemCount = payments.size();
                payments.clear();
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
        refreshIfNeeded();
    }

    /**
     * Sticky headers come from a decoration built over the adapter. The observer is registered on
     * the adapter with this fragment passed in.
     */
    protected void setupAdapter(XRecyclerViewLightning recyclerView, PaymentAdapter adapter) {
        headerDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headerDecoration);
        adapter.registerAdapterDataObserver(new PaymentListObserver(this));
    }


    /**
     * Created lazily once, so the two getAdapter calls made during list setup return the same
     * adapter.
     */
    public PaymentAdapter getOrCreateAdapter() {
        if (adapter == null) {
            adapter = new PaymentAdapter(payments);
        }
        return adapter;
    }

    public class PaymentAdapter extends AbstractListAdapter<PaymentList.Data.PaymentItem, PaymentViewHolder> {

        public PaymentAdapter(List<PaymentList.Data.PaymentItem> data) {
            super(data);
        }

        @Override
        public void onBindItem(PaymentViewHolder holder, PaymentList.Data.PaymentItem item) {
            holder.bind(item);
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new PaymentViewHolder(new LoanCardView(parent.getContext()));
        }

        @Override
        public int getEmptyIcon() {
            return R.drawable.empty_expense;
        }

        @Override
        public String getEmptyText() {
            return ResUtils.getString(R.string.expense_paymentlist_empty_tip);
        }
    }

    private class PaymentViewHolder extends RecyclerView.ViewHolder {

        private final LoanCardView rowView;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            this.rowView = (LoanCardView) itemView;
        }

        public void bind(PaymentList.Data.PaymentItem item) {
            // Every row takes its month color from the adapter's shared monthColor field.
            rowView.setData(item.realname, item.name, item.pay_content, item.pay_reason, item.amount, item.state_name, adapter.monthColor);
            rowView.setOnClickListener(new PaymentItemClickListener(this, item));
        }
    }

}
