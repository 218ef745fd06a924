/*
 * Passes a list tap to a generic helper. The helper reads the tapped item from the dialog's
 * adapter, reports it to the dialog's pick listener if one is set, and then dismisses the dialog.
 */
package cn.weldato.lightning.view.spinner;

import android.view.View;
import android.widget.AdapterView;

import cn.weldato.lightning.utils.StringUtils;

/**
 * A tapped row hands its item, and where it stands in the dialog's list, to the dialog's listener
 * and closes the dialog.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchableListDialog<?> dialog;

    ItemClickListener(SearchableListDialog<?> dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        pick(dialog, position);
    }

    @SuppressWarnings("unchecked")
    private static <Item extends StringUtils.SearchableItem> void pick(SearchableListDialog<Item> dialog, int position) {
        Item item = dialog.adapter.getItem(position);
        if (dialog.itemPickedListener != null) {
            // The index passed on is the item's place in the full list, not its filtered row. With
            // Beijing, Shanghai, Shenzhen filtered by "sh", tapping row 1 (Shenzhen) reports 2. An
            // item equal to an earlier one reports the earlier index.
            dialog.itemPickedListener.onItemPicked(item, dialog.adapter.indexOf(item));
        }
        dialog.dismiss();
    }
}
