/*
 * Turns a list of SortItem rows into two view types, catalog headers and content rows, and leaves
 * the row layout to subclasses through onCreateHolder and a ViewHolder. updateListView stores the
 * caller's list and sets each row's hideDivider before telling the list to redraw. getView reuses
 * a holder kept in the view's tag, binds the row and then chooses which half of the row shows.
 * getPositionForSection and getSectionForPosition map between rows and letter codes using the
 * first character of each row's sort letter.
 */
package cn.weldato.lightning.view.sortlistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.weldato.lightning.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a letter-sorted list: catalog rows show their letter (and pin in a
 * {@link PinnedSectionListView}), the other rows their content; the side bar jumps to a letter
 * through {@link #getPositionForSection}.
 */
public abstract class BaseSortAdapter extends BaseAdapter implements PinnedSectionListView.PinnedAdapter {

    /**
     * Catalog rows are view type 0, the only type isPinnedType accepts. Because getViewTypeCount
     * returns 2, the two kinds are recycled separately.
     */
    private static final int TYPE_CATALOG = 0;
    private static final int TYPE_ITEM = 1;

    /** One row's views: a catalog part and a content part, one of them shown. */
    public abstract static class ViewHolder<T extends SortItem> {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public abstract View getContentView();

        public abstract View getCatalogView();

        public abstract void setCatalog(String firstChar);

        public abstract void bindData(T data);
    }

    protected final Context context;
    /**
     * Starts empty, but the constructor replaces it at once with the caller's list.
     */
    private List<? extends SortItem> items = new ArrayList<SortItem>();

    public BaseSortAdapter(Context context, List<? extends SortItem> items) {
        this.context = context;
        updateListView(items);
    }

    public abstract ViewHolder onCreateHolder();

    /** Takes the rows (the list itself, not a copy) and works out which draw no divider. */
    public void updateListView(List<? extends SortItem> items) {
        // The list is kept by reference. getCount and getView read any later change the caller
        // makes to it, but hideDivider is only recomputed here.
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            // A row hides its divider when it is the last row or the next row is a catalog; the
            // short-circuit keeps items.get(i + 1) from reading past the end. Example: [A catalog,
            // Anna, Alan, B catalog, Ben] gives true for Alan and Ben only.
            items.get(i).hideDivider = i == items.size() - 1 || items.get(i + 1).isCatalog;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
        return items.get(position).isCatalog ? TYPE_CATALOG : TYPE_ITEM;
    }

    @Override
    public boolean isPinnedType(int viewType) {
        return viewType == TYPE_CATALOG;
    }

    /** The first row under the letter, or -1 when no row has it. */
    public int getPositionForSection(int section) {
        for (int i = 0; i < items.size(); i++) {
            String letter = items.get(i).getSortLetter();
            // Case is ignored on both sides, so section 'a' matches the letter "A". Rows with a
            // null or empty letter never match. The '#' from the side bar's last entry matches the
            // first row whose letter starts with '#'.
            if (letter != null && letter.length() > 0 && Character.toUpperCase(letter.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    /** The letter of the row's section, as a character. */
    public int getSectionForPosition(int position) {
        String letter = items.get(position).getSortLetter();
        // A row without a letter reports '#', the same character the side bar uses for its last
        // entry.
        return letter == null || letter.length() == 0 ? '#' : letter.charAt(0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row. A new holder is made and stored in
        // the view's tag, which the else branch reads back when the view is reused.
        if (convertView == null) {
            holder = onCreateHolder();
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortItem item = items.get(position);
        holder.bindData(item);
        // Both halves have their visibility set on every bind, so a holder never keeps the state
        // of an earlier row.
        holder.getCatalogView().setVisibility(item.isCatalog ? View.VISIBLE : View.GONE);
        holder.getContentView().setVisibility(item.isCatalog ? View.GONE : View.VISIBLE);
        // setCatalog runs after bindData, so it decides the final catalog text.
        if (item.isCatalog) {
            holder.setCatalog(item.getSortLetter());
        }
        return convertView;
    }
}
