/*
 * Keeps the statistics chart in step with the pager. The selected page index becomes the
 * activity's dimensionIndex, and then the chart is redrawn.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.view.SelectedLoadViewPager;

/** A dimension's list coming into view: the pie shows that dimension (as far as it has loaded). */
class StatisticPageFlushListener implements SelectedLoadViewPager.OnPageSelectedFlushListener {
    private final ReceiptStatisticActivity activity;

    StatisticPageFlushListener(ReceiptStatisticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelectedFlush(int position) {
        // This is assigned before refreshChart, which draws the dimension at this index.
        activity.dimensionIndex = position;
        activity.refreshChart();
    }
}
