/*
 * On any filter change, the company fragment is marked to drop its last content and to flush. It
 * is then asked to flush at once.
 */
package cn.weldato.lightning.fragment.homepage.expense;

import cn.weldato.lightning.view.filter.HorizentalList;

/** A changed filter of the company page shows the current chart or list again. */
public class CompanyFilterChangedListener implements HorizentalList.OnFilterChangedListener {
    private final CompanyFragment fragment;

    public CompanyFilterChangedListener(CompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterChanged() {
        fragment.setDeleteLast(true);
        fragment.setShouldFlush(true);
        // Both flags are set before this call, so the flush it checks for is due.
        fragment.flushIfNeeded();
    }
}
