/*
 * Keeps a row table beside the data: buildRows runs in the constructor and on every
 * notifyDataSetChanged, putting a negative entry for each header and the item's index for each
 * item row, and every count, type and item lookup reads that table.
 */
package cn.weldato.lightning.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items under date headers: a header row (type 0) comes before each item whose date
 * differs from the item before it, then the item's row (type 1). The adapter reads the list it was
 * given, so callers change that list and call notifyDataSetChanged.
 */
public abstract class GroupedListAdapter<T, D> extends BaseAdapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Held by reference, not copied, which is why changes to it must be followed by
     * notifyDataSetChanged.
     */
    private final List<T> data;
    /** Each row's item index; a header row's is the index of the item under it, negated less one. */
    private final List<Integer> rows = new ArrayList<Integer>();

    public GroupedListAdapter(List<T> data) {
        this.data = data;
        buildRows();
    }

    public abstract View createItemView();

    public abstract void bindItem(int position, View view, ViewGroup parent, T data);

    public abstract View createHeaderView();

    public abstract void bindDateHeader(int position, View view, ViewGroup parent, D date);

    public abstract boolean sameDate(T data1, T data2);

    public abstract D dateOf(T data);

    private void buildRows() {
        rows.clear();
        for (int i = 0; i < data.size(); i++) {
            if (i == 0 || !sameDate(data.get(i - 1), data.get(i))) {
                // Negating less one keeps item 0 apart from its header: the header of item 0 is
                // -1, of item 3 is -4.
                rows.add(-i - 1);
            }
            rows.add(i);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        buildRows();
        super.notifyDataSetChanged();
    }

    /** The index in the list of the item a row shows (or heads). */
    public int getItemIndex(int position) {
        int row = rows.get(position);
        // Inverts the header encoding: -4 gives 3, while item rows come back unchanged.
        return row < 0 ? -row - 1 : row;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(getItemIndex(position));
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift whenever headers come or go.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean header = getItemViewType(position) == TYPE_HEADER;
        if (convertView == null) {
            // A recycled view is reused as is; ListView hands back only views of the same type, so
            // a header view never gets item data.
            convertView = header ? createHeaderView() : createItemView();
        }
        if (header) {
            // A header shows the date of the item below it, read through dateOf.
            bindDateHeader(position, convertView, parent, dateOf(getItem(position)));
        } else {
            bindItem(position, convertView, parent, getItem(position));
        }
        return convertView;
    }
}
