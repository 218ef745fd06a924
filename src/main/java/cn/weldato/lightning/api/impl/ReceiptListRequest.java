/*
 * Forwards a report decision to ApiClient's report action, adding the session token and the fixed
 * arguments.
 */
package cn.weldato.lightning.api.impl;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;

/** The earlier approvals tab's decision on a report, made as the program acts on a report. */
public class ReceiptListRequest {

    /** Takes action actionId (approve, reject) on report reportId, with an optional comment. */
    public void checkReport(String userId, String companyId, String reportId, String actionId, String comment,
                            AsyncHttpResponseHandler<?> handler) {
        // reportId must be a decimal integer string: "12" passes, while "r12" makes
        // Integer.parseInt throw NumberFormatException before any request is made.
        ApiClient.getInstance().submitReportAction("0", userId, UserSession.getToken(), 1, Integer.parseInt(reportId),
                actionId, comment, null, handler);
    }
}
