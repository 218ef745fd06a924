/*
 * Maps SectionedAdapter's title hooks onto createSectionView and bindSectionView, and adds lookups
 * that walk the flattened rows through getCount, getItem and getChild, where a null child marks a
 * section row.
 */
package cn.weldato.lightning.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A {@link SectionedAdapter} as the older lists call it: section rows are made and bound by
 * createSectionView and bindSectionView, items are looked up with getItemAt, a section's items with
 * getSection.
 */
public abstract class SectionListAdapter<S, T> extends SectionedAdapter<S, T> {

    public SectionListAdapter(Map<S, List<T>> sectionItemGroups) {
        super(sectionItemGroups);
    }

    public abstract View createSectionView();

    public abstract void bindSectionView(int position, View convertView, ViewGroup parent, S section);

    @Override
    public View createTitleView() {
        return createSectionView();
    }

    /**
     * bindSectionView's first argument receives the section's number from getView, not the row's
     * list position.
     */
    @Override
    public void bindTitle(int section, View v, ViewGroup parent, S title) {
        bindSectionView(section, v, parent, title);
    }

    /** The item at position, or null for a section row or a position outside the list. */
    public T getItemAt(int position) {
        return position >= 0 && position < getCount() ? getChild(position) : null;
    }

    /** The view type of the section rows (SectionedAdapter's title rows). */
    public int getSectionViewType() {
        return 0;
    }

    /** Whether item ends its section. */
    public boolean isLastInSection(T item) {
        // Matches by identity, so an equal but distinct object gives false; a found item ends its
        // section when it is the final row or when a title row (null child) follows it.
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) == item) {
                return i == getCount() - 1 || getChild(i + 1) == null;
            }
        }
        return false;
    }

    /** The items of section, in their order. */
    public List<T> getSection(S section) {
        List<T> items = new ArrayList<T>();
        for (int i = 0; i < getCount(); i++) {
            // Title rows are matched by equals; each match collects the item rows up to the next
            // title, and an unknown section yields an empty list.
            if (getChild(i) == null && section.equals(getItem(i))) {
                for (int j = i + 1; j < getCount() && getChild(j) != null; j++) {
                    items.add(getChild(j));
                }
            }
        }
        return items;
    }
}
