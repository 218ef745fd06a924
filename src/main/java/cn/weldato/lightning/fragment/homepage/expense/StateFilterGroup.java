/*
 * Keeps one option list per filter id, so a single state filter can switch between several option
 * sets. Every read and write goes to the list of the id that the subclass reports at that moment.
 */
package cn.weldato.lightning.fragment.homepage.expense;

import android.util.SparseArray;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.FilterList;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.filter.FilterGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's state filter: the states of what the page shows now, reports (filter 5), payments (6),
 * loans (7) or incomes (8), each with its own options. Subclasses tell which filter is current.
 */
public abstract class StateFilterGroup extends FilterGroup {
    /**
     * Keyed by filter id. An entry is created empty the first time its id is read, and it is
     * replaced when options are set.
     */
    private final SparseArray<List<FilterList.FilterItem>> itemsByFilter = new SparseArray<List<FilterList.FilterItem>>();

    StateFilterGroup() {
        // Built with id 5 and the state label; the id used at run time comes from getFilterId.
        super(5, ResUtils.getString(R.string.xml_state));
    }

    @Override
    public abstract int getFilterId();

    @Override
    public List<FilterList.FilterItem> getFilterItems() {
        List<FilterList.FilterItem> items = itemsByFilter.get(getFilterId());
        // The empty list is stored, not just returned, so items added to it later stay under that
        // id. For example, the first read after switching to payments (6) creates a list that is
        // kept for 6.
        if (items == null) {
            items = new ArrayList<FilterList.FilterItem>();
            itemsByFilter.put(getFilterId(), items);
        }
        return items;
    }

    @Override
    public void setFilterItems(List<FilterList.FilterItem> items) {
        // Replaces only the current id's list; the other ids keep their options.
        itemsByFilter.put(getFilterId(), items);
    }
}
