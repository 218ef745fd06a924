/*
 * Drives the report detail screen for a report its owner still holds: bindIntent copies the
 * report's category, project and invoice kind from the intent, receipt rows open for editing, and
 * the action row gets one button that starts the receipt screen to add a receipt carrying the
 * copied values. Those fields are read only when the button is clicked, so they hold whatever
 * bindIntent last set, or the defaults.
 */
package cn.weldato.lightning.activity.report.renderer;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.ReceiptRecordActivity;
import cn.weldato.lightning.activity.ReportDetailActivity;
import cn.weldato.lightning.domain.protocol.Receipt;
import cn.weldato.lightning.domain.protocol.ReportItem;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;

/**
 * A report not submitted yet (state 1) is still its owner's to change: its receipts open for
 * editing, and receipts of its category, project and invoice kind can be added to it.
 */
public class PendingReportRenderer implements ReportDetailActivity.ReportDetailRenderer {
    /** The report's category, project and invoice kind; empty when opened without a ReportItem. */
    protected String subjectId = "", subjectName = "", projectId = "", projectName = "";
    /**
     * Stays 1 unless the intent carries a ReportItem, whose getIsInvoice then replaces it.
     */
    protected int isInvoice = 1;

    @Override
    public void bindIntent(Intent intent) {
        Object item = intent.getSerializableExtra(ReportDetailActivity.EXTRA_ITEM);
        // Any other extra, or none, leaves the empty strings and 1 in place, so an added receipt
        // then goes out with blank category and project.
        if (item instanceof ReportItem) {
            ReportItem report = (ReportItem) item;
            subjectId = report.subject_id;
            subjectName = report.subject_name;
            projectId = report.project_id;
            projectName = report.project_name;
            isInvoice = report.getIsInvoice();
        }
    }

    @Override
    public void bindReceiptView(View receiptView, boolean enabled, String receiptId) {
        // A disabled row hides its arrow with GONE, so the layout closes the gap instead of
        // keeping space for it.
        receiptView.findViewById(R.id.iv_receipt_arrow).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onReceiptClick(Receipt receipt, Intent intent, ReportDetailActivity activity) {
        // The caller's intent is reused, so extras it already holds stay; only the state and the
        // suggestion flag are set here.
        intent.putExtra(ReceiptRecordActivity.EXTRA_STATE, ReceiptRecordActivity.STATE_EDIT);
        intent.putExtra(ReceiptRecordActivity.EXTRA_HAS_SUGGESTION, false);
        activity.startActivity(intent);
    }

    @Override
    public boolean hasCustomActions() {
        // True tells the activity that this renderer builds the action row itself through
        // renderActions.
        return true;
    }

    @Override
    public void renderActions(final ReportDetailActivity activity, LinearLayout actionLayout) {
        StringUtils.addActionButton(actionLayout, ResUtils.getString(R.string.report_add_receipt), "add")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ReceiptRecordActivity.class);
                        intent.putExtra(ReceiptRecordActivity.EXTRA_STATE, ReceiptRecordActivity.STATE_ADD_TO_REPORT);
                        intent.putExtra(ReceiptRecordActivity.EXTRA_SUBJECT_ID, subjectId);
                        intent.putExtra(ReceiptRecordActivity.EXTRA_SUBJECT_NAME, subjectName);
                        intent.putExtra(ReceiptRecordActivity.EXTRA_PROJECT_ID, projectId);
                        intent.putExtra(ReceiptRecordActivity.EXTRA_PROJECT_NAME, projectName);
                        intent.putExtra(ReceiptRecordActivity.EXTRA_IS_INVOICE, isInvoice);
                        activity.startActivity(intent);
                    }
                });
    }
}
