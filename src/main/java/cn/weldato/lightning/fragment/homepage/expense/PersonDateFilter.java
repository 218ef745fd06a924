package cn.weldato.lightning.fragment.homepage.expense;

import android.util.SparseArray;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.FilterList;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.filter.FilterGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The person page's state filter: the states of what the page lists now, reports (filter 5),
 * payments (6), loans (7) or incomes (8), each with its own options.
 */
public class PersonDateFilter extends FilterGroup {
    private final PersonFragment fragment;
    private final SparseArray<List<FilterList.FilterItem>> itemsByFilter = new SparseArray<List<FilterList.FilterItem>>();

    public PersonDateFilter(PersonFragment fragment) {
        super(5, ResUtils.getString(R.string.xml_state));
        this.fragment = fragment;
    }

    @Override
    public int getFilterId() {
        switch (fragment.getCurrentType()) {
            case PersonFragment.TYPE_PAYMENT:
                return 6;
            case PersonFragment.TYPE_LOAN:
                return 7;
            case PersonFragment.TYPE_EARNING:
                return 8;
            default:
                return 5;
        }
    }

    @Override
    public List<FilterList.FilterItem> getFilterItems() {
        List<FilterList.FilterItem> items = itemsByFilter.get(getFilterId());
        if (items == null) {
            items = new ArrayList<FilterList.FilterItem>();
            itemsByFilter.put(getFilterId(), items);
        }
        return items;
    }

    @Override
    public void setFilterItems(List<FilterList.FilterItem> items) {
        itemsByFilter.put(getFilterId(), items);
    }
}
