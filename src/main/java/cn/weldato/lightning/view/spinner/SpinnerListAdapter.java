/*
 * Keeps the full item list and a shown list that starts as the same list; getCount, getItem and
 * getView read only the shown list. On each query the filter builds a new list from the full list,
 * and publishResults swaps it in. The full list is never changed, which lets indexOf map a shown
 * item back to its full-list index. Rows are plain TextViews built in code, shown bold and in the
 * base colour when the item is a Selectable that reports itself selected.
 */
package cn.weldato.lightning.view.spinner;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of {@link SearchableListDialog}: one name a row, the current choice of a pick list
 * marked; the search text keeps the rows whose name contains it.
 */
class SpinnerListAdapter<Item extends StringUtils.SearchableItem> extends BaseAdapter implements FilterableListAdapter {

    private final List<Item> allItems;
    private List<Item> shownItems;
    private final Context context;

    SpinnerListAdapter(List<Item> items, Context context) {
        // A null list becomes an empty one, so the adapter shows no rows rather than failing on
        // size().
        this.allItems = items == null ? new ArrayList<Item>() : items;
        // Until the first filter result arrives, the shown list is the full list itself.
        this.shownItems = this.allItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return shownItems.size();
    }

    @Override
    public Item getItem(int position) {
        return shownItems.get(position);
    }

    /** Where a row's item stands in the list the dialog was given. */
    int indexOf(Item item) {
        return allItems.indexOf(item);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this adapter only ever returns TextViews, so any recycled view is
        // one of them.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            // Padding and text size are set only when the view is created. Text, colour and
            // typeface are set on every bind, because a recycled view still carries the previous
            // row's values.
            int padding = ResUtils.dp2px(14);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        Item item = getItem(position);
        boolean selected = item instanceof StringUtils.Selectable && ((StringUtils.Selectable) item).isSelected();
        textView.setText(item.getName());
        textView.setTextColor(ResUtils.getColor(selected ? R.color.baseColor : R.color.views2_text_dark));
        textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return textView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Item> found = new ArrayList<Item>();
                // The query is trimmed and lower-cased, and names are lower-cased too, so " Bei "
                // matches "Beijing".
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase();
                for (Item item : allItems) {
                    String name = item.getName();
                    // An empty or whitespace-only query keeps every item. Items with a null name
                    // are kept only in that case.
                    if (TextUtils.isEmpty(query) || (name != null && name.toLowerCase().contains(query))) {
                        found.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The filtered list replaces the shown list and the views are told to redraw. A
                // later filter with an empty query brings every item back.
                shownItems = (List<Item>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
