/*
 * Handles the trend response for the trend fragment. On success it replaces the fragment's trend
 * list, passes the total on, and asks the fragment to draw its chart using the date type this
 * callback was built with.
 */
package cn.weldato.lightning.fragment.homepage.expense.company;

import cn.weldato.lightning.domain.protocol.TrendList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/** Answer of cover/trend: the amount of each day (dateType 4) or month (2), drawn as a line. */
public class TrendCallback extends AsyncHttpResponseHandler<TrendList> {
    private final TrendFragment fragment;
    /**
     * The date type is set at construction and handed to drawChart unchanged.
     */
    private final int dateType;

    public TrendCallback(TrendFragment fragment, NewProgressView progressView, Class<TrendList> type, int dateType) {
        super(progressView, type);
        this.fragment = fragment;
        this.dateType = dateType;
    }

    @Override
    public void onSuccess(TrendList trend, int errorCode, String message) {
        // On an error code or missing data only the message is shown, and the old points stay.
        if (errorCode != 0 || trend.data == null) {
            showMessage(message);
            return;
        }
        fragment.trendList.clear();
        fragment.trendList.addAll(trend.data.resp);
        fragment.setTotal(trend.data.total);
        fragment.drawChart(dateType);
    }
}
