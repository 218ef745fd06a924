/*
 * As an observer of the loan list's adapter, it makes the sticky header decoration rebuild its
 * headers after a full change or a removal.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.support.v7.widget.RecyclerView;

/** New rows may start other months: the sticky month headers are worked out again. */
public class LoanAdapterObserver extends RecyclerView.AdapterDataObserver {
    private final ExpenseLoanListFragment fragment;

    public LoanAdapterObserver(ExpenseLoanListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        fragment.stickyDecoration.invalidateHeaders();
    }

    /**
     * Other kinds of change, such as inserts, leave the headers as they are.
     */
    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        fragment.stickyDecoration.invalidateHeaders();
    }
}
