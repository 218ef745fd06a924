/*
 * Any filter change flags the person fragment to clear its rows and to refresh. It then loads the
 * data, so the list starts over under the new filter.
 */
package cn.weldato.lightning.fragment.homepage.expense;

import cn.weldato.lightning.view.filter.HorizentalList;

/** A changed filter of the person page lists the current type again from its first page. */
public class PersonFilterChangedListener implements HorizentalList.OnFilterChangedListener {
    private final PersonFragment fragment;

    public PersonFilterChangedListener(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterChanged() {
        fragment.setNeedClear(true);
        fragment.setNeedRefresh(true);
        // Both flags are set before loading, so this load is the one that starts over.
        fragment.loadData();
    }
}
