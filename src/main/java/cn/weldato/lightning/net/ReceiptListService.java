package cn.weldato.lightning.net;

import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/** The reports of a statistic's slice, a page at a time. */
public interface ReceiptListService {
    /** invoice: "1" with an invoice, "0" without, "" either. */
    void getReportList(String token, String companyId, String page, String pageSize, List<Integer> subjectIds,
                       List<Integer> projectIds, List<Integer> userIds, String startTime, String endTime, int state,
                       String invoice, RequestCallBack<String> callback);
}
