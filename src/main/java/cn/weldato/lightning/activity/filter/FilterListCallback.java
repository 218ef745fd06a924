/*
 * Fills the filter list activity with the options from the server, replacing whatever the list
 * held before.
 */
package cn.weldato.lightning.activity.filter;

import android.content.Context;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.FilterList;

/**
 * The options of the filter: the list shows them, ticking those already chosen.
 */
class FilterListCallback extends InstantResponseHandler<FilterList> {
    private final FilterListActivity activity;

    FilterListCallback(FilterListActivity activity, Context context) {
        super(context, FilterList.class);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(FilterList entity) {
        // Clearing first keeps a repeated load from doubling the rows; the adapter is told only
        // after the list holds the new data.
        activity.items.clear();
        activity.items.addAll(entity.getFilters());
        activity.adapter.notifyDataSetChanged();
    }
}
