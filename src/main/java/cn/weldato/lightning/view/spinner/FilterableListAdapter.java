package cn.weldato.lightning.view.spinner;

import android.widget.Filterable;
import android.widget.ListAdapter;

/**
 * A list adapter that the search box of {@link SearchableListDialog} narrows down as the user types.
 */
public interface FilterableListAdapter extends ListAdapter, Filterable {
}
