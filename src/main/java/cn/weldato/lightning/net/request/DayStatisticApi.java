/*
 * Maps the older screens' arguments onto RequestService and PersonalApi calls, passing each
 * handler through unchanged.
 */
package cn.weldato.lightning.net.request;

import cn.weldato.lightning.domain.protocol.SubmitDayList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;

/**
 * The older screens' filter options, feedback and day statistics, through the program's services.
 */
public class DayStatisticApi {

    /** The options of one filter ("wechat_user", "subject" or "project") over the company's reports. */
    public void getFilterList(String token, String companyId, String type, AsyncHttpResponseHandler<?> handler) {
        // Any type other than "wechat_user" or "subject", including null, becomes 3, so an unknown
        // name fetches project options. The user comes from UserSession rather than from the
        // arguments, and the view passed is always 1.
        int filterType = "wechat_user".equals(type) ? 1 : "subject".equals(type) ? 2 : 3;
        ApiClient.getRequestService().requestFilterList(token, UserSession.getUserId(), filterType, 1, handler);
    }

    public void postSuggestion(String userId, String content, AsyncHttpResponseHandler<?> handler) {
        ApiClient.getPersonalApi().postSuggestion(userId, content, handler);
    }

    /** The company's monthly submit-reminder days, which the statistics tab's day pages mark. */
    public void loadDayStatistics(String companyId, String userId, AsyncHttpResponseHandler<SubmitDayList> handler) {
        // A typed SubmitDayList handler is accepted here, while getSubmitDays takes any handler.
        ApiClient.getRequestService().getSubmitDays(companyId, userId, handler);
    }
}
