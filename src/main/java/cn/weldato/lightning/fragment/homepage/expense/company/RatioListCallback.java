/*
 * Handles the ratio response for the pie fragment. On success it replaces the fragment's ratio
 * items, resets the legend adapter, gives it the total and refreshes it, shows the formatted
 * total, and asks the fragment to redraw its chart.
 */
package cn.weldato.lightning.fragment.homepage.expense.company;

import cn.weldato.lightning.domain.protocol.RatioList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

/** Answer of cover/ratio: the slices of the pie and its legend, and their total. */
public class RatioListCallback extends AsyncHttpResponseHandler<RatioList> {
    private final PieFragment fragment;

    public RatioListCallback(PieFragment fragment, NewProgressView progressView, Class<RatioList> type) {
        super(progressView, type);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RatioList ratios, int errorCode, String message) {
        // A non-zero error code or missing data only shows the server's message, and the previous
        // slices, legend and total stay on screen.
        if (errorCode != 0 || ratios.data == null) {
            showMessage(message);
            return;
        }
        // The list is cleared before addAll so that a reload replaces the slices rather than
        // appending to them.
        fragment.ratioItems.clear();
        fragment.ratioItems.addAll(ratios.data.resp);
        fragment.legendAdapter.reset();
        fragment.legendAdapter.setTotalAmount(ratios.data.total);
        fragment.legendAdapter.notifyDataSetChanged();
        fragment.setTotal(StringUtils.formatDouble(ratios.data.total));
        // This runs last, after the items, the legend and the total have all been set.
        fragment.updateChart();
    }
}
