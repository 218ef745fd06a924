/*
 * Sends report requests through ApiClient, with UserSession supplying the user, token and company
 * where a call needs them. Bulk submission first fetches the unsubmitted list, then sends one
 * submit request per report, all answering to the same handler. Confirmation fetches the to-do
 * list, collects every report of one batch and sends them all in a single request.
 */
package cn.weldato.lightning.data.api;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.PersonalRecordUnsubmitReceiptList;
import cn.weldato.lightning.domain.protocol.ReportItem;
import cn.weldato.lightning.domain.protocol.TodoList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.network.ResponseCallback;
import cn.weldato.lightning.session.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The earlier personal-record tab's requests, made as the program's personal and to-do pages make them. */
public class RecordApi {
    /** The action that submits an unsubmitted report, and the one that confirms a report sent for confirmation. */
    private static final String ACTION_SUBMIT = "1";
    private static final int ACTION_CONFIRM = 7;

    /** The user's unsubmitted reports. */
    public void loadUnsubmitReceipts(String token, String userId, AsyncHttpResponseHandler<?> handler) {
        // Only the handler is passed on; token and userId are not used here.
        ApiClient.getExpenseApi().getUnsubmitList(handler);
    }

    /** Submits each of the user's unsubmitted reports to its approvers; handler hears each answer. */
    public void submitAllReceipts(String token, String userId, final AsyncHttpResponseHandler<?> handler) {
        // The list is fetched with a handler of its own, so the caller's handler hears only the
        // submit answers or one failure.
        ApiClient.getExpenseApi().getUnsubmitList(new AsyncHttpResponseHandler<PersonalRecordUnsubmitReceiptList>(
                (Context) null, PersonalRecordUnsubmitReceiptList.class) {
            @Override
            public void onSuccess(PersonalRecordUnsubmitReceiptList list, int errorCode, String message) {
                // A non-zero code or missing data reports the message to the caller once. An empty
                // report list sends nothing and leaves the handler uncalled.
                if (errorCode == 0 && list.data != null) {
                    for (ReportItem report : list.data.reports) {
                        // One request per report, so three reports give the handler three answers.
                        submitReport(report.id, handler);
                    }
                } else {
                    handler.onFailure(message);
                }
            }
        });
    }

    /** Submits one unsubmitted report to its approvers. */
    public void submitReport(int reportId, AsyncHttpResponseHandler<?> handler) {
        // The user and token come from UserSession, not from parameters.
        ApiClient.getInstance().submitReportAction("0", UserSession.getUserId(), UserSession.getToken(), 2, reportId,
                ACTION_SUBMIT, null, null, handler);
    }

    /** A page of the user's reports: type 2 those being approved, else all. */
    public void getReportList(String token, String userId, int type, int page, int size, AsyncHttpResponseHandler<?> handler) {
        // Type 2 sends a list holding 2 as the filter, and any other type sends no filter. page is
        // passed on, but size is not.
        ApiClient.getExpenseApi().loadReportList(page, null, null, null, null, null,
                type == 2 ? Collections.singletonList(2) : null, handler);
    }

    /** The user's reports sent for confirmation, by batch (the to-do list's). */
    public void getConfirmList(String token, String userId, ResponseCallback<TodoList> callback) {
        ApiClient.todoListRequest().execute(callback);
    }

    /**
     * confirm "1": confirms the reports of batch batchId (as the to-do list holds it) at once; "0"
     * (a problem with the money) leaves them waiting, nothing is sent.
     */
    public void confirmReceivables(String token, final String userId, String confirm, final String batchId,
                                   final AsyncHttpResponseHandler<?> handler) {
        // Only "1" goes on. Any other value, null included, returns before any request is made.
        if (!"1".equals(confirm)) {
            return;
        }
        // The batch's reports are taken from a freshly fetched to-do list, not from the caller.
        ApiClient.todoListRequest().execute(new ResponseCallback<TodoList>((Context) null, TodoList.class) {
            @Override
            public void onSuccess(TodoList data) {
            }

            @Override
            public void onSuccessResult(TodoList data) {
                // Every report in a matching batch becomes {"id": its id, "action": 7}. If no
                // batch matches, the list stays empty and is still sent.
                List<JSONObject> reports = new ArrayList<JSONObject>();
                for (TodoList.Todo.Confirms batch : data.data.confirms) {
                    if (batch.id.equals(batchId)) {
                        for (TodoList.Todo.Confirms.Report report : batch.reports) {
                            try {
                                reports.add(new JSONObject().put("id", report.id).put("action", ACTION_CONFIRM));
                            } catch (JSONException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    }
                }
                // One request carries the whole batch, under the session's company and the given
                // userId, and handler hears its answer.
                ApiClient.getExpenseApi().sendReports(UserSession.getCompanyId(), userId, 1, reports, handler);
            }
        });
    }
}
