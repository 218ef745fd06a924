package cn.weldato.lightning.net.api;

import cn.weldato.lightning.api.AccountApi;
import cn.weldato.lightning.net.CompanyApi;
import cn.weldato.lightning.net.RequestEngine;

/**
 * Hands out the backend services; each is made once and sent through {@link RequestEngine}.
 */
public class ApiClient {
    private static final AccountApi ACCOUNT_API = RequestEngine.create(AccountApi.class);
    private static final CompanyApi COMPANY_API = RequestEngine.create(CompanyApi.class);

    public static AccountApi getAccountApi() {
        return ACCOUNT_API;
    }

    public static CompanyApi companyApi() {
        return COMPANY_API;
    }

    public static CompanyApi getCompanyApi() {
        return COMPANY_API;
    }
}
