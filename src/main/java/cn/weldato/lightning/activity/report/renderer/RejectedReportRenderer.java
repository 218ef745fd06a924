/*
 * Keeps the pending renderer's intent reading and editable receipts, but reports no custom actions
 * and draws nothing in renderActions, so the add-receipt button is never shown.
 */
package cn.weldato.lightning.activity.report.renderer;

import android.widget.LinearLayout;

import cn.weldato.lightning.activity.ReportDetailActivity;

/**
 * A rejected report (state 6) goes back to its owner: its receipts open for editing, and the
 * actions the server offers (resubmit) stay on the action row.
 */
public class RejectedReportRenderer extends PendingReportRenderer {

    @Override
    public boolean hasCustomActions() {
        return false;
    }

    @Override
    public void renderActions(ReportDetailActivity activity, LinearLayout actionLayout) {
    }
}
