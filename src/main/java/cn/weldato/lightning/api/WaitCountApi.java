/*
 * Declares two requests to one path: queryWaitCounts asks by userId and companyId, getWaitCount by
 * token and userId.
 */
package cn.weldato.lightning.api;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.Post;

/**
 * How many items wait for the user, per company.
 */
public interface WaitCountApi {
    /** companyId "": every company of the user. */
    @Post("todo/count")
    void queryWaitCounts(String userId, String companyId, AsyncHttpResponseHandler<?> handler);

    @Post("todo/count")
    void getWaitCount(String token, String userId, AsyncHttpResponseHandler<?> handler);
}
