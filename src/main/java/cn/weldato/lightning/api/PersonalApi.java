/*
 * Declares the personal centre's requests. Each takes the ids it asks about and answers through
 * the handler.
 */
package cn.weldato.lightning.api;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.Post;

/**
 * The personal centre: the user's profile and whether outside accounts are bound to it; the app's
 * newest release; feedback.
 */
public interface PersonalApi {
    /**
     * Same path as UserApi.getPersonalCenter, asked here by userId.
     */
    @Post("user/profile")
    void queryPersonalInfo(String userId, AsyncHttpResponseHandler<?> handler);

    /**
     * Binding state of sqt for userId within companyId.
     */
    @Post("user/sqt/status")
    void querySqtState(String userId, String companyId, AsyncHttpResponseHandler<?> handler);

    /**
     * Whether a WeChat account is bound; a successful bindWeixin changes this answer.
     */
    @Post("user/wechat/status")
    void queryWeixinBound(String userId, AsyncHttpResponseHandler<?> handler);

    /** code: what WeChat's sign-in handed the app; the server binds the WeChat account it stands for. */
    @Post("user/wechat/bind")
    void bindWeixin(String userId, String code, AsyncHttpResponseHandler<?> handler);

    /** The newest release of the app (api.md's update info); version: the running program's versionCode. */
    @Post("update/info")
    void queryUpdateInfo(int version, AsyncHttpResponseHandler<?> handler);

    /** Sends the user's feedback (opinions, suggestions) to the makers. */
    @Post("feedback/add")
    void postSuggestion(String userId, String content, AsyncHttpResponseHandler<?> handler);
}
