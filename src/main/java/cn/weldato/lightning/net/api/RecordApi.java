/*
 * Forwards report requests to RequestService. getReceiptList first looks through the unsubmitted
 * list from ExpenseApi for the matching report, then requests that report's detail. In both cases
 * the caller's handler receives a detail answer.
 */
package cn.weldato.lightning.net.api;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.PersonalRecordUnsubmitReceiptList;
import cn.weldato.lightning.domain.protocol.ReportItem;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;

import android.text.TextUtils;

/** The earlier report detail's requests (PersonalRecordReportDetailActivity), made through the program's report service. */
public class RecordApi {

    /** A report of the user's, as its owner sees it: its actions, history and receipts. */
    public void getReportDetail(String userId, String token, String reportId, AsyncHttpResponseHandler<?> handler) {
        // The view 2 is passed as the fourth argument, and the handler gets RequestService's
        // answer directly.
        ApiClient.getInstance().getReportDetail(userId, token, reportId, 2, handler);
    }

    /** The receipts of the user's unsubmitted report of a category, project and invoice kind (its detail). */
    public void getReceiptList(final String userId, final String token, final boolean isInvoice, final String subjectId,
                               final String projectId, final AsyncHttpResponseHandler<?> handler) {
        // The intermediate handler has no context, and only it sees the list. The caller's handler
        // hears either a failure or the later detail answer.
        ApiClient.getExpenseApi().getUnsubmitList(new AsyncHttpResponseHandler<PersonalRecordUnsubmitReceiptList>(
                (Context) null, PersonalRecordUnsubmitReceiptList.class) {
            @Override
            public void onSuccess(PersonalRecordUnsubmitReceiptList list, int errorCode, String message) {
                if (errorCode != 0 || list.data == null) {
                    handler.onFailure(message);
                    return;
                }
                for (ReportItem report : list.data.reports) {
                    // TextUtils.equals treats two nulls as equal, and any is_invoice other than
                    // "1" counts as not an invoice. The first matching report wins.
                    if (TextUtils.equals(report.subject_id, subjectId) && TextUtils.equals(report.project_id, projectId)
                            && "1".equals(report.is_invoice) == isInvoice) {
                        getReportDetail(userId, token, String.valueOf(report.id), handler);
                        return;
                    }
                }
                // When nothing matches, the list call's message is reported as a failure even
                // though that call itself returned code 0.
                handler.onFailure(message);
            }
        });
    }
}
