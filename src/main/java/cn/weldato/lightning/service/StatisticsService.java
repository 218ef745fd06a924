package cn.weldato.lightning.service;

import cn.weldato.lightning.domain.protocol.RatioList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;

/** The statistics a pie of the company's spending is drawn from. */
public interface StatisticsService {
    /** The amounts of begin..end split by dimension: "subject", "project", "user" or "invoice". */
    void getRatioList(String token, String userId, String begin, String end, int state, String dimension,
                      AsyncHttpResponseHandler<RatioList> handler);
}
