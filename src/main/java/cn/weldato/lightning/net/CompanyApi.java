package cn.weldato.lightning.net;

/**
 * Companies: the current membership's role and add-ons.
 */
public interface CompanyApi {
    @Post("company/roles")
    void getCompanyFuncs(String token, String companyId, AsyncHttpResponseHandler<?> handler);
}
