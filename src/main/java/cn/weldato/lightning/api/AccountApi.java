/*
 * Declares the account requests as methods: each @Post path names the endpoint, and the handler
 * receives the answer. Some paths serve more than one method, namely user/list with and without a
 * department, and user/edit for full details or for roles only. Registration and password reset
 * each run in three calls, sending the code, verifying it, then the final call, and the final call
 * takes the username and code again.
 */
package cn.weldato.lightning.api;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.Post;

/**
 * Accounts: signing in, registering by SMS code, resetting the password, the user's companies
 * and the members of the current one.
 */
public interface AccountApi {
    @Post("user/login")
    void login(String username, String password, AsyncHttpResponseHandler<?> handler);

    @Post("user/signup/code")
    void sendRegisterCode(String username, AsyncHttpResponseHandler<?> handler);

    @Post("user/signup/verify")
    void verifyRegisterCode(String username, String code, AsyncHttpResponseHandler<?> handler);

    /**
     * Takes the verified SMS code once more, together with the new account's details.
     */
    @Post("user/signup")
    void register(String username, String code, String password, String email, String realname, AsyncHttpResponseHandler<?> handler);

    @Post("user/forget/code")
    void sendResetCode(String username, AsyncHttpResponseHandler<?> handler);

    @Post("user/forget/verify")
    void verifyResetCode(String username, String code, AsyncHttpResponseHandler<?> handler);

    /**
     * Needs the same code that verifyResetCode accepted, along with the new password.
     */
    @Post("user/forget/reset")
    void resetPassword(String username, String code, String password, AsyncHttpResponseHandler<?> handler);

    /** Ends the session: its token stops working. */
    @Post("user/logout")
    void logout(String token, AsyncHttpResponseHandler<?> handler);

    @Post("company/list")
    void getCompanyList(String userId, AsyncHttpResponseHandler<?> handler);

    @Post("user/list")
    void getCompanyUsers(AsyncHttpResponseHandler<?> handler);

    /** The members of one department (LoanReferView.loadUsers(departmentId)). */
    @Post("user/list")
    void getCompanyUsers(Integer departmentId, AsyncHttpResponseHandler<?> handler);

    /** The user's own profile; only the values given (not null) change. sendEmail, sendPush: "1" on, "0" off. */
    @Post("user/profile/edit")
    void updateProfile(String userId, String realname, String email, String sendEmail, String sendPush, AsyncHttpResponseHandler<?> handler);

    /**
     * Shares user/edit with updateUserRoles; this form sends the member's contact details and
     * admin flag.
     */
    @Post("user/edit")
    void updateUser(String token, String uid, String companyId, String mobile, String email, String realname, String isAdmin, AsyncHttpResponseHandler<?> handler);

    /** Sets member uid's observer and cashier roles ("1"/"0"); a null flag stays as it is. */
    @Post("user/edit")
    void updateUserRoles(String token, String uid, String companyId, String isObserver, String isCashier, AsyncHttpResponseHandler<?> handler);

    /** Removes member uid from the company. */
    @Post("user/kick")
    void kickUser(String token, String uid, String companyId, AsyncHttpResponseHandler<?> handler);
}
