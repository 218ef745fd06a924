/*
 * Opens report details. The row click handler passes the report's fields to openDetail, which
 * always starts the detail activity in STATE_DETAIL. detail builds the intent and is also used by
 * SubmitSingleCallback with STATE_CREATE, so every caller fills the same extra keys. The fields
 * arrive as strings, and only isInvoice is converted.
 */
package cn.weldato.lightning.fragment.personalrecord;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.activity.PersonalRecordReportDetailActivity;
import cn.weldato.lightning.domain.protocol.PersonalRecordReportListCheckingAndAll;

/** A tap on a report's row of the "all" page: the report's detail opens. */
class ReceiptSubjectListener implements View.OnClickListener {
    private final AllFragment.AllReceiptAdapter adapter;
    private final PersonalRecordReportListCheckingAndAll.Data.Report report;

    ReceiptSubjectListener(AllFragment.AllReceiptAdapter adapter, PersonalRecordReportListCheckingAndAll.Data.Report report) {
        this.adapter = adapter;
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        openDetail(v.getContext(), report.id, report.is_invoice, report.receipt_count, report.amount, report.project_name,
                report.subject_name, report.state, report.subject_color, report.subject_icon);
    }

    /** Opens a submitted report's detail (PersonalRecordReportDetailActivity), as its owner sees it. */
    static void openDetail(Context context, String reportId, String isInvoice, String receiptCount, String amount,
                           String projectName, String subjectName, String state, String color, String icon) {
        // The mode is always STATE_DETAIL here; callers that need another mode use detail directly
        // and add any further extras themselves.
        context.startActivity(detail(context, PersonalRecordReportDetailActivity.STATE_DETAIL, reportId, isInvoice,
                receiptCount, amount, projectName, subjectName, state, color, icon));
    }

    /** A report's detail (PersonalRecordReportDetailActivity) in pageState, with what its head shows. */
    static Intent detail(Context context, int pageState, String reportId, String isInvoice, String receiptCount, String amount,
                         String projectName, String subjectName, String state, String color, String icon) {
        Intent intent = new Intent(context, PersonalRecordReportDetailActivity.class);
        // pageState selects the activity's mode under the key "state"; the report's own state goes
        // under "reportState".
        intent.putExtra("state", pageState);
        intent.putExtra("reportId", reportId);
        // Only the exact text "1" gives true; "0", null or any other value gives false.
        intent.putExtra("isInvoice", "1".equals(isInvoice));
        intent.putExtra("receiptCount", receiptCount);
        // The amount is passed unformatted under receiptSum, exactly as the caller gave it.
        intent.putExtra("receiptSum", amount);
        intent.putExtra("projectName", projectName);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("reportState", state);
        intent.putExtra("reportSubjectColor", color);
        intent.putExtra("reportSubjectIcon", icon);
        return intent;
    }
}
