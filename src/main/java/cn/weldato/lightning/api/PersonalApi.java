package cn.weldato.lightning.api;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.Post;

/**
 * The personal centre: the user's profile and whether outside accounts are bound to it.
 */
public interface PersonalApi {
    @Post("user/profile")
    void queryPersonalInfo(String userId, AsyncHttpResponseHandler<?> handler);

    @Post("user/sqt/status")
    void querySqtState(String userId, String companyId, AsyncHttpResponseHandler<?> handler);

    @Post("user/wechat/status")
    void queryWeixinBound(String userId, AsyncHttpResponseHandler<?> handler);
}
