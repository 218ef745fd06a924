/*
 * A filter the bar can show and fill: the bar reads its id and title, and stores the options it
 * loads through setFilterItems.
 */
package cn.weldato.lightning.view.filter;

import java.util.List;

/**
 * A filter of the list filter bar ({@link HorizentalList}): its title, its filter id (the filter
 * group the server and the list requests know: 1 users, 2 categories, 3 projects, 4 invoice ...)
 * and its options, loaded from the server on first use when empty.
 */
public interface FilterCategory<T extends FilterOption> {
    int getFilterId();

    String getTitle();

    /** The options; never null, and the bar may clear it to have them loaded again. */
    List<T> getFilterItems();

    void setFilterItems(List<T> items);
}
