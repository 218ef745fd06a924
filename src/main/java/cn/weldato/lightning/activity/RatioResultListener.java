/*
 * Takes a RatioList answer for one dimension and hands it to show. show stores the items under
 * that dimension in ratioMap, saves the whole answer as JSON in shareData, redraws the chart and
 * refreshes the visible list. show is static and takes the activity as its first argument.
 */
package cn.weldato.lightning.activity;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.weldato.lightning.domain.protocol.RatioList;

import com.google.gson.Gson;

/**
 * Answer of a period's split by one dimension for ReceiptStatisticActivity: kept for that
 * dimension (and as the data a share shows), drawn as the pie and listed.
 */
class RatioResultListener extends InstantResponseHandler<RatioList> {
    private final ReceiptStatisticActivity activity;
    /**
     * The key into ratioMap; a new answer replaces the items stored earlier for the same
     * dimension.
     */
    private final String dimension;

    RatioResultListener(ReceiptStatisticActivity activity, Context context, String dimension) {
        super(context, RatioList.class);
        this.activity = activity;
        this.dimension = dimension;
    }

    @Override
    public void onInstantSuccess(RatioList ratios) {
        show(activity, dimension, ratios);
    }

    /** Keeps the split of dimension, redraws the pie and the list shown. */
    static void show(ReceiptStatisticActivity activity, String dimension, RatioList ratios) {
        activity.ratioMap.put(dimension, ratios.items());
        // shareData always holds the last split shown, whatever its dimension, replacing the
        // previous one.
        activity.shareData = new Gson().toJson(ratios);
        activity.refreshChart();
        ListView list = activity.currentListView();
        // When no list is current, only the chart is redrawn; the adapter is assumed to be a
        // BaseAdapter.
        if (list != null) {
            ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
        }
    }
}
