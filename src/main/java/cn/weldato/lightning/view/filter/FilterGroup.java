/*
 * Holds a fixed id and title and a replaceable list of the server's filter items, and keeps that
 * list non-null.
 */
package cn.weldato.lightning.view.filter;

import cn.weldato.lightning.domain.protocol.FilterList;

import java.util.ArrayList;
import java.util.List;

/** A filter of the bar whose options are filter items of the server's filter lists. */
public class FilterGroup implements FilterCategory<FilterList.FilterItem> {

    private final int filterId;
    private final String title;
    private List<FilterList.FilterItem> items = new ArrayList<FilterList.FilterItem>();

    public FilterGroup(int filterId, String title) {
        this.filterId = filterId;
        this.title = title;
    }

    @Override
    public int getFilterId() {
        return filterId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public List<FilterList.FilterItem> getFilterItems() {
        return items;
    }

    @Override
    public void setFilterItems(List<FilterList.FilterItem> items) {
        // A null list becomes a new empty one, so getFilterItems never returns null. Any other
        // list is kept as passed, so later changes to it show in the caller's list too.
        this.items = items == null ? new ArrayList<FilterList.FilterItem>() : items;
    }

    public void setItems(List<FilterList.FilterItem> items) {
        // Another name for setFilterItems, with the same null handling.
        setFilterItems(items);
    }
}
