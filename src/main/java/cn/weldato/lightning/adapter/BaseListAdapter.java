/*
 * Lays the items out as rows for the section adapter: buildItems walks the list once, and the
 * subclass's onBindItem binds every row, date rows and item rows alike, through bindView.
 */
package cn.weldato.lightning.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Items under date rows: a row of type 0 (showing the item's date) comes before each item that
 * {@link #isSameItem} does not put with the item before it, then the item's row, of type 1.
 */
public abstract class BaseListAdapter<T> extends BaseSectionAdapter<T> {

    public BaseListAdapter(List<T> items) {
        super(items);
    }

    /** Whether two neighbouring items go under one date row. */
    public abstract boolean isSameItem(T item, T item2);

    protected abstract void onBindItem(int position, BaseViewHolder holder, T item);

    @Override
    protected void bindView(int position, BaseViewHolder holder, T item) {
        onBindItem(position, holder, item);
    }

    @Override
    public List<SectionItem> buildItems(List<T> items) {
        List<SectionItem> rows = new ArrayList<SectionItem>();
        for (int i = 0; i < items.size(); i++) {
            // The first item always opens a date row; e.g. items A, B, C where only A and B match
            // give rows 0A, 1A, 1B, 0C, 1C.
            if (i == 0 || !isSameItem(items.get(i - 1), items.get(i))) {
                rows.add(new SectionItem(items.get(i), 0));
            }
            rows.add(new SectionItem(items.get(i), 1));
        }
        return rows;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
