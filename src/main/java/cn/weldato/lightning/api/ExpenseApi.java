/*
 * Declares the requests for expense reports and unconfirmed expenses; each method's @Post value
 * names its path. The answer goes to the handler passed last. requestConfirmList and
 * requestPdfList take an xUtils RequestCallBack instead of an AsyncHttpResponseHandler, so their
 * callers handle answers differently.
 */
package cn.weldato.lightning.api;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.Post;

import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

import java.util.List;

/**
 * Expense reports: the company's and the user's lists, the ones to send for confirmation or as a
 * PDF, the drafts; and unconfirmed expenses (pushed or imported) to confirm.
 */
public interface ExpenseApi {
    /** The company's reports (as an approver sees them). */
    @Post("cover/company/list")
    void getReportList(int page, String begin, String end, List<Integer> subjectIds, List<Integer> projectIds,
                       Boolean isInvoice, List<Integer> userIds, List<Integer> stateIds,
                       AsyncHttpResponseHandler<?> handler);

    /** The user's own reports. */
    @Post("cover/list")
    void loadReportList(int page, String begin, String end, List<Integer> subjectIds, List<Integer> projectIds,
                        Boolean isInvoice, List<Integer> stateIds, AsyncHttpResponseHandler<?> handler);

    /** The user's reports not submitted yet. */
    @Post("cover/unsubmit/list")
    void getUnsubmitList(AsyncHttpResponseHandler<?> handler);

    /** Reports that can be sent for confirmation. */
    @Post("cover/confirm/list")
    void requestConfirmList(int page, RequestCallBack<?> callback);

    /** Reports that can be sent as a merged PDF. */
    @Post("cover/pdf/list")
    void requestPdfList(int page, RequestCallBack<?> callback);

    /** type 1: send for confirmation, 2: send as PDF; reports: {id, action} each. */
    @Post("cover/multi/action")
    void sendReports(String companyId, String userId, int type, List<JSONObject> reports,
                     AsyncHttpResponseHandler<?> handler);

    /** Expenses pushed to the user that can be turned into receipts. */
    @Post("expense/confirm/list")
    void getConfirmExpenses(String token, String companyId, AsyncHttpResponseHandler<?> handler);

    /**
     * Lists unconfirmed expenses; the ids in its answer are what getDetail and confirm take.
     */
    @Post("expense/unconfirmed/list")
    void getList(AsyncHttpResponseHandler<?> handler);

    /**
     * expenseId: one id from getList's answer.
     */
    @Post("expense/unconfirmed/detail")
    void getDetail(int expenseId, AsyncHttpResponseHandler<?> handler);

    /**
     * Confirms every id in ids in one request.
     */
    @Post("expense/unconfirmed/confirm")
    void confirm(List<Integer> ids, AsyncHttpResponseHandler<?> handler);
}
