/*
 * Wires the manager screen's search bar to its customer list: typing re-filters the rows, and the
 * bar's keyboard hide request is carried out.
 */
package cn.weldato.lightning.activity.earnings;

import android.support.v7.widget.RecyclerView;

import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.SearchBar;

/**
 * The customers shown follow the search text; the list goes back to its top.
 */
final class OrgSearchListener implements SearchBar.SearchListener {
    private final EarningOrgManagerActivity activity;
    private final RecyclerView recyclerView;

    OrgSearchListener(EarningOrgManagerActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onTextChanged(CharSequence s) {
        // The rows are rebuilt from the full orgList each time, so deleting characters brings
        // customers back.
        activity.adapter.edit().removeAll().add(activity.filterOrgs(s.toString())).commit();
        // Jumps to the top, since the old scroll position may be far down a now shorter list.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void hideKeyBoard() {
        ResUtils.hideKeyboard(recyclerView);
    }
}
