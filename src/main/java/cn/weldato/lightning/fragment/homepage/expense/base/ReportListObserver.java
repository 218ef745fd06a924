/*
 * As an observer of a report list's adapter, it makes the header decoration rebuild its month
 * headers after a full change or a removal.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.support.v7.widget.RecyclerView;

/** New rows may start other months: the sticky month headers are worked out again. */
public class ReportListObserver extends RecyclerView.AdapterDataObserver {
    private final ExpenseExpListBaseFragment fragment;

    public ReportListObserver(ExpenseExpListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        fragment.headerDecoration.invalidateHeaders();
    }

    /**
     * Other kinds of change, such as inserts, leave the headers untouched.
     */
    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        fragment.headerDecoration.invalidateHeaders();
    }
}
