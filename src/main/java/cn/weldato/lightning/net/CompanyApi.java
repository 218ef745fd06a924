/*
 * Declares company requests for RequestEngine.create to implement. Each call becomes a POST to the
 * path in its annotation, and its parameters other than the trailing handler become JSON fields
 * keyed by parameter name. The handler receives the answer on the main thread.
 */
package cn.weldato.lightning.net;

import java.util.List;

/**
 * Companies: the current membership's role and add-ons, creating one, joining one by its bind code, binding a
 * dealer, inviting members, the company's invoicing title and projects; referring a payment.
 */
public interface CompanyApi {
    /**
     * Sends token and companyId as body fields, besides the token header that the engine adds on
     * its own.
     */
    @Post("company/roles")
    void getCompanyFuncs(String token, String companyId, AsyncHttpResponseHandler<?> handler);

    /** A new company, named name, with the user as its creator. */
    @Post("company/create")
    void createCompany(String name, AsyncHttpResponseHandler<?> handler);

    /** code: the company's bind code. */
    @Post("company/bind")
    void bindCompany(String code, AsyncHttpResponseHandler<?> handler);

    /** code: the dealer's code. */
    @Post("yy/dealer")
    void bindDealer(String userId, String code, AsyncHttpResponseHandler<?> handler);

    /** contacts: {name, address} each, address a phone number or e-mail address. */
    @Post("user/invite")
    void sendInvites(String userId, String companyId, List<?> contacts, AsyncHttpResponseHandler<?> handler);

    /**
     * Takes no parameters besides the handler, so the posted body is an empty object.
     */
    @Post("vat/info")
    void getVatInfo(AsyncHttpResponseHandler<?> handler);

    /**
     * Lists the projects for companyId, sending both ids as body fields.
     */
    @Post("project/list")
    void getProjects(String companyId, String userId, AsyncHttpResponseHandler<?> handler);

    /** userId refers payment paymentId to referUserId for approval. */
    @Post("payment/action")
    void referPayment(String userId, int paymentId, String referUserId, String comment, Integer unconfirmedExpenseId,
                      AsyncHttpResponseHandler<?> handler);

    /**
     * Sends the new name for companyId.
     */
    @Post("company/change/name")
    void changeCompanyName(String companyId, String name, AsyncHttpResponseHandler<?> handler);
}
