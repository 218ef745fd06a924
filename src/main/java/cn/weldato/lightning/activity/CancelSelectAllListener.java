/*
 * Sets isChecked to false on every item in the activity's reportItems. It then notifies the
 * adapter once, so the list redraws a single time instead of once per row.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.domain.protocol.ReportItem;

/** Unticks every report of the send list. */
public class CancelSelectAllListener implements View.OnClickListener {
    private final ReportSendListActivity activity;

    public CancelSelectAllListener(ReportSendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (ReportItem item : activity.reportItems) {
            item.isChecked = false;
        }
        activity.adapter.notifyDataSetChanged();
    }
}
