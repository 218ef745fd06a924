/*
 * Extends the shared report-page handler for the approving list. The parent fills the fragment's
 * report list; this class then sums the amount of every loaded report and writes that total and
 * the count into the fragment's title.
 */
package cn.weldato.lightning.fragment.personalrecord;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.PersonalRecordReportListCheckingAndAll;
import cn.weldato.lightning.utils.CommonUtils;

/** A page of the user's reports being approved: listed, then counted and totalled in the list's head. */
class CheckingQueryCallback extends RecordQueryCallback {
    private final CheckingFragment fragment;

    CheckingQueryCallback(CheckingFragment fragment, Context context, int page) {
        super(fragment.reports, fragment.adapter, fragment.listView, context, page);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PersonalRecordReportListCheckingAndAll list, int errorCode, String message) {
        // The parent runs first so that reports already holds this page; the sum then covers every
        // loaded page, not only the new one.
        super.onSuccess(list, errorCode, message);
        double sum = 0;
        for (PersonalRecordReportListCheckingAndAll.Data.Report report : reports) {
            // Amounts arrive as strings; parseDouble throws on a null or non-numeric amount.
            sum += Double.parseDouble(report.amount);
        }
        // The title view may be absent, in which case the sum is computed but not shown.
        if (fragment.titleText != null) {
            fragment.titleText.setText("审批中 ￥" + CommonUtils.formatAmount(sum) + " (" + reports.size() + "张报销单)");
        }
    }
}
