package cn.weldato.lightning.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.weldato.lightning.view.PinnedSectionListView;

import java.util.List;
import java.util.Map;

/**
 * A list in sections: each key of the map is a section row (pinned while its section scrolls),
 * followed by the section's items. The adapter reads the map it was given, so callers refill that
 * map and call notifyDataSetChanged.
 */
public abstract class SectionListAdapter<S, T> extends BaseAdapter implements PinnedSectionListView.PinnedAdapter {
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_ITEM = 1;

    private final Map<S, List<T>> sections;

    public SectionListAdapter(Map<S, List<T>> sections) {
        this.sections = sections;
    }

    public abstract View createSectionView();

    public abstract View createItemView();

    public abstract void bindSectionView(int position, View convertView, ViewGroup parent, S section);

    public abstract void bindItemView(int position, View convertView, ViewGroup parent, T item);

    /** The view type of the section rows. */
    public int getSectionViewType() {
        return TYPE_SECTION;
    }

    /** The items of a section. */
    public List<T> getSection(S section) {
        return sections.get(section);
    }

    /** Whether item ends its section. */
    public boolean isLastInSection(T item) {
        for (List<T> items : sections.values()) {
            if (!items.isEmpty() && items.get(items.size() - 1) == item) {
                return true;
            }
        }
        return false;
    }

    /** The item at position, or null for a section row or a position outside the list. */
    @SuppressWarnings("unchecked")
    public T getItemAt(int position) {
        return position >= 0 && position < getCount() && getItemViewType(position) == TYPE_ITEM ? (T) getItem(position) : null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (List<T> items : sections.values()) {
            count += 1 + items.size();
        }
        return count;
    }

    /** The section's key for a section row, else the item. */
    @Override
    public Object getItem(int position) {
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
        int start = 0;
        for (List<T> items : sections.values()) {
            if (position == start) {
                return TYPE_SECTION;
            }
            start += 1 + items.size();
        }
        return TYPE_ITEM;
    }

    @Override
    public boolean isPinnedType(int viewType) {
        return viewType == TYPE_SECTION;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean section = getItemViewType(position) == TYPE_SECTION;
        if (convertView == null) {
            convertView = section ? createSectionView() : createItemView();
        }
        if (section) {
            bindSectionView(position, convertView, parent, (S) getItem(position));
        } else {
            bindItemView(position, convertView, parent, (T) getItem(position));
        }
        return convertView;
    }
}
