/*
 * Adds one optional listener to the filter panel list, called when the list closes.
 */
package cn.weldato.lightning.view.filter;

import android.content.Context;
import android.view.ViewGroup;

/** The options of the filter tapped in the bar; tells the bar when they are hidden again. */
class FilterDropdownList<T extends FilterOption, C extends FilterCategory<T>> extends FilterPanelList<T, C> {

    interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    private OnSelectionChangedListener selectionChangedListener;

    FilterDropdownList(Context context, ViewGroup container) {
        super(context, container);
    }

    void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        selectionChangedListener = listener;
    }

    @Override
    void onClosed() {
        if (selectionChangedListener != null) {
            selectionChangedListener.onSelectionChanged();
        }
    }
}
