/*
 * Flattens a map of sections into ListView rows: for each entry, in the map's iteration order, a
 * title row followed by that section's items. getCount, getItem, getItemViewType and sectionOf
 * each walk the live map the same way, so the map is never copied. markLast refreshes the
 * LastMarkable flags on construction and before each notifyDataSetChanged, and getView binds title
 * rows and item rows through separate hooks.
 */
package cn.weldato.lightning.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.weldato.lightning.view.PinnedSectionListView;

import java.util.List;
import java.util.Map;

/**
 * A list in sections: each key of the map is a title row (pinned while its section scrolls),
 * followed by the section's items. The adapter reads the map it was given, so callers refill that
 * map and call notifyDataSetChanged. The last item of each section is marked (when it is
 * {@link LastMarkable}), so its row can leave out the divider. The older lists name the hooks
 * createHeaderView, bindHeaderView and bindItemView, and the item lookup getDataItem.
 */
public abstract class SectionedAdapter<S, T> extends BaseAdapter
        implements PinnedSectionListView.PinnedAdapter {

    /** An item that knows whether it ends its section. */
    public interface LastMarkable {
        boolean isLast();

        void setIsLast(boolean is);
    }

    /**
     * PinnedSectionListView pins type 0 through isPinnedType; getViewTypeCount stays 2 to cover
     * both types.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;

    private final Map<S, List<T>> sections;

    public SectionedAdapter(Map<S, List<T>> sections) {
        this.sections = sections;
        markLast();
    }

    /**
     * createTitleView falls back to createHeaderView, which returns null, so a subclass overrides
     * one of them to get title views.
     */
    public View createTitleView() {
        return createHeaderView();
    }

    public View createHeaderView() {
        return null;
    }

    public abstract View createItemView();

    public void bindTitle(int section, View v, ViewGroup parent, S title) {
        bindHeaderView(section, v, parent, title);
    }

    public void bindHeaderView(int section, View v, ViewGroup parent, S title) {
    }

    public void bindItem(int section, View v, ViewGroup parent, T child) {
        bindItemView(section, v, parent, child);
    }

    public void bindItemView(int section, View v, ViewGroup parent, T child) {
    }

    @Override
    public void notifyDataSetChanged() {
        // The flags are set before the redraw is requested, so rows bound during the redraw
        // already see them.
        markLast();
        super.notifyDataSetChanged();
    }

    private void markLast() {
        for (List<T> items : sections.values()) {
            // Only the last index of each list is set true, and every other LastMarkable item is
            // reset to false.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof LastMarkable) {
                    ((LastMarkable) items.get(i)).setIsLast(i == items.size() - 1);
                }
            }
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        for (List<T> items : sections.values()) {
            // Each section adds one title row plus its items, so an empty section still shows its
            // title: A:[a1,a2], B:[b1] gives 3 + 2 = 5 rows.
            count += 1 + items.size();
        }
        return count;
    }

    /** The section's title for a title row, else the item. */
    @Override
    public Object getItem(int position) {
        // Each section spends one position on its title, then its items: with the map above,
        // position 4 drops to 3, then to 1, then to 0 at B's title, and 0 < 1 returns b1; past the
        // end the result is null.
        for (Map.Entry<S, List<T>> section : sections.entrySet()) {
            if (position == 0) {
                return section.getKey();
            }
            position--;
            if (position < section.getValue().size()) {
                return section.getValue().get(position);
            }
            position -= section.getValue().size();
        }
        return null;
    }

    /** The item at position, or null for a title row. */
    @SuppressWarnings("unchecked")
    public T getChild(int position) {
        return getItemViewType(position) == TYPE_ITEM ? (T) getItem(position) : null;
    }

    public Object getDataItem(int position) {
        return getChild(position);
    }

    /** The number of the section that position falls in. */
    private int sectionOf(int position) {
        int section = 0;
        for (List<T> items : sections.values()) {
            // Subtracts whole sections until the position falls inside one: 4 - 3 = 1 is still in
            // range, then 1 - 2 < 0 gives section 1.
            position -= 1 + items.size();
            if (position < 0) {
                return section;
            }
            section++;
        }
        return section;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A row is a title exactly when it sits at a section's start position; anything else,
        // including a position past the end, counts as an item.
        int start = 0;
        for (List<T> items : sections.values()) {
            if (position == start) {
                return TYPE_TITLE;
            }
            start += 1 + items.size();
        }
        return TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public boolean isPinnedType(int viewType) {
        return viewType == TYPE_TITLE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean title = getItemViewType(position) == TYPE_TITLE;
        // ListView passes back a convertView only for a row of the same view type, so a title view
        // is never bound as an item.
        if (convertView == null) {
            convertView = title ? createTitleView() : createItemView();
        }
        if (title) {
            bindTitle(sectionOf(position), convertView, parent, (S) getItem(position));
        } else {
            bindItem(sectionOf(position), convertView, parent, (T) getItem(position));
        }
        return convertView;
    }
}
