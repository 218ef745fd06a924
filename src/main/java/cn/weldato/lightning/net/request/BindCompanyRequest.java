/*
 * Adapts the older screens' company calls to CompanyApi: create by name, bind by code, and list a
 * company's projects. Each call forwards the caller's handler unchanged, so the answer goes
 * straight to the caller.
 */
package cn.weldato.lightning.net.request;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;

/**
 * The older screens' company calls: each goes to the same call of the program's
 * {@link cn.weldato.lightning.net.CompanyApi}; the user is the session's.
 */
public class BindCompanyRequest {

    public void createCompany(String userId, String name, String inviteCode, AsyncHttpResponseHandler<?> handler) {
        ApiClient.getCompanyApi().createCompany(name, handler);
    }

    public void bindCompany(String userId, String code, String inviteCode, AsyncHttpResponseHandler<?> handler) {
        ApiClient.getCompanyApi().bindCompany(code, handler);
    }

    public void getProjectList(String companyId, String token, AsyncHttpResponseHandler<?> handler) {
        // The second argument of getProjects is passed as null.
        ApiClient.getCompanyApi().getProjects(companyId, null, handler);
    }
}
