package cn.weldato.lightning.net.request;

import cn.weldato.lightning.domain.protocol.SubmitDayList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;

/** The earlier statistics tab's day requests, made through the program's services. */
public class DayStatisticApi {

    /** The company's monthly submit-reminder days, which the day pages mark. */
    public void loadDayStatistics(String companyId, String userId, AsyncHttpResponseHandler<SubmitDayList> handler) {
        ApiClient.getRequestService().getSubmitDays(companyId, userId, handler);
    }
}
