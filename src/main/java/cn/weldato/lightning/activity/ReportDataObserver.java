/*
 * Recounts the send list's total each time its adapter reports a change. It sums the amounts of
 * the ticked reports, stores the sum on the activity and shows it with the total label. It then
 * refreshes the select-all button.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.DataChangeObserver;
import cn.weldato.lightning.domain.protocol.ReportItem;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;

/**
 * Keeps the send list's total of the ticked reports and its select-all button in step with the
 * list.
 */
public class ReportDataObserver extends DataChangeObserver {
    private final ReportSendListActivity activity;

    public ReportDataObserver(ReportSendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // A range change, such as one tick being toggled, triggers the full recount, not an
        // incremental update.
        onChanged();
    }

    @Override
    public void onChanged() {
        double total = 0;
        for (ReportItem item : activity.reportItems) {
            if (item.isChecked) {
                // The amount is a string: for example, ticked "12.50" and "7.5" give a total of
                // 20.0.
                total += Double.parseDouble(item.amount);
            }
        }
        activity.total = total;
        activity.totalAmountView.setText(ResUtils.getString(R.string.xml_total_amount) + "￥" + StringUtils.formatAmount(total));
        activity.refreshSelectAllButton();
    }
}
