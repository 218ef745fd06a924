/*
 * Declares the requests for form data and company settings, each sent to the path in its @Post
 * annotation with the answer passed to the handler. Dissolving a company takes three calls in
 * order: send the code, verify it, then dismiss, with the code sent again on the last call.
 */
package cn.weldato.lightning.api;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.Post;

/**
 * The company's categories and projects for forms, the automatic-confirmation setting, and
 * dissolving the company after an SMS code.
 */
public interface ApiService {
    @Post("subject/list")
    void getSubjects(String token, String companyId, AsyncHttpResponseHandler<?> handler);

    @Post("project/list")
    void getProjects(String token, String companyId, AsyncHttpResponseHandler<?> handler);

    /**
     * Uses the same path as getProjects, but is called with the user instead of the company.
     */
    @Post("project/list")
    void getPersonalProjectList(String userId, String token, AsyncHttpResponseHandler<?> handler);

    @Post("company/auto/confirm")
    void setAutoConfirm(String userId, String companyId, String autoConfirm, AsyncHttpResponseHandler<?> handler);

    @Post("company/dismiss/code")
    void sendDisconnectCode(String userId, String token, AsyncHttpResponseHandler<?> handler);

    /**
     * Checks the SMS code before disconnectCompany, which needs the same code.
     */
    @Post("company/dismiss/verify")
    void verifyDisconnectCode(String code, String userId, String token, AsyncHttpResponseHandler<?> handler);

    @Post("company/dismiss")
    void disconnectCompany(String code, String userId, String token, AsyncHttpResponseHandler<?> handler);
}
