/*
 * Supplies the demo list's row holder. Each row is inflated from one layout that holds both a
 * catalog text and a content block, and the holder looks those views up by id on every call. The
 * name goes into tv_realname and the catalog letter into the catalog text view.
 */
package cn.weldato.lightning.view.sortlistview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;

import java.util.List;

/** The rows of the letter-sorted demo list: each shows its name; a catalog row its letter. */
class CountryAdapter extends BaseSortAdapter {

    CountryAdapter(Context context, List<SortItem> items) {
        super(context, items);
    }

    @Override
    public ViewHolder onCreateHolder() {
        // Inflated with a null parent, so the list applies the row's layout parameters only when
        // it adds the row.
        return new ViewHolder<SortItem>(View.inflate(context, R.layout.listview_item_user_manager_sort, null)) {
            @Override
            public View getContentView() {
                return itemView.findViewById(R.id.ll_item);
            }

            @Override
            public View getCatalogView() {
                return itemView.findViewById(R.id.catalog);
            }

            @Override
            public void setCatalog(String firstChar) {
                ((TextView) getCatalogView()).setText(firstChar);
            }

            @Override
            public void bindData(SortItem data) {
                ((TextView) itemView.findViewById(R.id.tv_realname)).setText(data.getName());
                // INVISIBLE rather than GONE keeps the divider's space, so a row is the same
                // height with or without a divider.
                itemView.findViewById(R.id.divider).setVisibility(data.hideDivider ? View.INVISIBLE : View.VISIBLE);
            }
        };
    }
}
