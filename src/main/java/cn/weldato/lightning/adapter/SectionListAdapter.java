package cn.weldato.lightning.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * A {@link SectionedAdapter} as the older lists call it: section rows are made and bound by
 * createSectionView and bindSectionView, items are looked up with getItemAt.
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

    @Override
    public void bindTitle(int section, View v, ViewGroup parent, S title) {
        bindSectionView(section, v, parent, title);
    }

    /** The item at position, or null for a section row. */
    public T getItemAt(int position) {
        return getChild(position);
    }
}
