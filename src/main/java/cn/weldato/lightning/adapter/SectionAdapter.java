/*
 * Draws every row from a list of SectionItem built by the subclass: getView reuses the holder kept
 * in the row view's tag when its view type matches, otherwise asks createView for a new one, then
 * binds that row's data.
 */
package cn.weldato.lightning.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over data that subclasses lay out as rows of several kinds (headings and items):
 * {@link #buildItems} turns the data into rows, again on every change of the data.
 */
public abstract class SectionAdapter<T> extends BaseAdapter {
    private final List<T> data;
    /**
     * Built in the constructor and rebuilt on each notifyDataSetChanged.
     */
    private List<SectionItem> rows;

    public SectionAdapter(List<T> data) {
        this.data = data;
        rows = buildItems(data);
    }

    /** The rows that show data. */
    public abstract List<SectionItem> buildItems(List<T> dataValues);

    protected abstract SectionViewHolder createView(int viewType, int position);

    protected abstract void bindView(int position, SectionViewHolder holder, T item);

    @Override
    public void notifyDataSetChanged() {
        // Rebuilt before the base notification so the list view, asking for the count again,
        // already sees the new rows.
        rows = buildItems(data);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public T getItem(int position) {
        return rows.get(position).data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        SectionViewHolder holder = convertView == null ? null : (SectionViewHolder) convertView.getTag();
        // A holder of another type is replaced, not rebound, since its views do not fit the row.
        if (holder == null || holder.viewType != type) {
            holder = createView(type, position);
            // The holder is stored on its root view so that when the view comes back for recycling
            // getTag finds it.
            holder.rootView.setTag(holder);
        }
        bindView(position, holder, rows.get(position).data);
        return holder.rootView;
    }

    /** A row: the data it shows and its kind (its view type). */
    public class SectionItem {
        public final T data;
        public final int type;

        public SectionItem(T data, int type) {
            this.data = data;
            this.type = type;
        }
    }

    /** The views of a row of one kind. */
    public static class SectionViewHolder {
        public final View rootView;
        public final int viewType;

        public SectionViewHolder(View view, int viewType) {
            this.rootView = view;
            this.viewType = viewType;
        }
    }
}
