package cn.weldato.lightning.api.impl;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;

/**
 * The older screens' account and member calls: each goes to the same call of the program's
 * {@link cn.weldato.lightning.api.AccountApi}.
 */
public class UserListRequest {

    public void sendRegisterCode(String mobile, AsyncHttpResponseHandler<?> handler) {
        ApiClient.getAccountApi().sendRegisterCode(mobile, handler);
    }

    public void verifyMobile(String mobile, String code, AsyncHttpResponseHandler<?> handler) {
        ApiClient.getAccountApi().verifyRegisterCode(mobile, code, handler);
    }

    /** accountType "1": an e-mail address, "2": a phone number; the backend tells them apart itself. */
    public void sendResetCode(String accountType, String username, AsyncHttpResponseHandler<?> handler) {
        ApiClient.getAccountApi().sendResetCode(username, handler);
    }

    public void verifyResetCode(String accountType, String username, String code, AsyncHttpResponseHandler<?> handler) {
        ApiClient.getAccountApi().verifyResetCode(username, code, handler);
    }

    /** Registers an e-mail account: no SMS code, the address is also the reminder e-mail. */
    public void register(String email, String password, AsyncHttpResponseHandler<?> handler) {
        ApiClient.getAccountApi().register(email, null, password, email, null, handler);
    }

    /** The members of the current company (the session names it; the ids are the older calls' form). */
    public void getUserList(String id, String otherId, boolean wechat, AsyncHttpResponseHandler<?> handler) {
        ApiClient.getAccountApi().getCompanyUsers(handler);
    }

    public void requestUserList(String userId, String token, boolean wechat, AsyncHttpResponseHandler<?> handler) {
        getUserList(userId, token, wechat, handler);
    }
}
