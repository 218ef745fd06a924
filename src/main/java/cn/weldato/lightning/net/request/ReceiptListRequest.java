/*
 * Translates the xUtils-style report-list call into ExpenseApi.getReportList. It converts the page
 * and invoice strings and hands the callback over inside a RequestCallBackHandler.
 */
package cn.weldato.lightning.net.request;

import cn.weldato.lightning.net.ReceiptListService;
import cn.weldato.lightning.net.RequestCallBackHandler;
import cn.weldato.lightning.net.api.ApiClient;

import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * The earlier statistics' report lists, made through the program's list of the company's reports
 * (ExpenseApi, pages of the backend's size). The state those screens pass (booked) is what the
 * company's list holds anyway.
 */
public class ReceiptListRequest implements ReceiptListService {

    @Override
    public void getReportList(String token, String companyId, String page, String pageSize, List<Integer> subjectIds,
                              List<Integer> projectIds, List<Integer> userIds, String startTime, String endTime,
                              int state, String invoice, RequestCallBack<String> callback) {
        // A null or empty invoice passes null, "1" passes true, and any other text passes false.
        Boolean isInvoice = invoice == null || invoice.isEmpty() ? null : "1".equals(invoice);
        // page must be numeric, otherwise NumberFormatException is thrown on the calling thread
        // before any request is made.
        ApiClient.getExpenseApi().getReportList(Integer.parseInt(page), startTime, endTime, subjectIds, projectIds,
                isInvoice, userIds, null, new RequestCallBackHandler(callback));
    }
}
