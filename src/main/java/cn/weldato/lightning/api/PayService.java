/*
 * Declares payment, payee and add-on requests. A payment request names a payee by a supplierId
 * from getOrgList and is then acted on through submit by paymentId; getPaymentLogs shows its
 * history. An add-on order is made with createPluginOrder, then paid through confirmTransfer or
 * the details from getWxOrderInfo. getOrderResult then tells whether it is paid, while
 * getPurchaseList and cancelOrder work on its orderId.
 */
package cn.weldato.lightning.api;

import cn.weldato.lightning.domain.database.IPayment;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.Post;

import java.util.List;

/**
 * Payment requests (lists, submitting, acting on them, their history), the payees they go to, and
 * the company's add-on orders with how they are paid.
 */
public interface PayService {
    /**
     * page: which page of results; begin and end bound the dates, and the id lists and isInvoice
     * narrow the list.
     */
    @Post("payment/list")
    void getPaymentList(int view, int page, String begin, String end, List<Integer> subjectIds,
                        List<Integer> projectIds, Boolean isInvoice, List<Integer> userIds, List<Integer> stateIds,
                        AsyncHttpResponseHandler<?> handler);

    /**
     * Same path and parameters as getPaymentList, so the two send identical requests.
     */
    @Post("payment/list")
    void loadPaymentList(int view, int page, String begin, String end, List<Integer> subjectIds,
                         List<Integer> projectIds, Boolean isInvoice, List<Integer> userIds, List<Integer> stateIds,
                         AsyncHttpResponseHandler<?> handler);

    /** The user's payments still in progress. */
    @Post("payment/ongoing/list")
    void getOngoingPayments(AsyncHttpResponseHandler<?> handler);

    /**
     * The steps payment paymentId has gone through, read with the same view the lists take.
     */
    @Post("payment/logs")
    void getPaymentLogs(int view, int paymentId, AsyncHttpResponseHandler<?> handler);

    /**
     * Submits a payment request, a new one (paymentId null) or changed. attachments are files
     * already on the server, localAttachments new ones; unconfirmedExpenseId: the unconfirmed
     * expense it pays, if any.
     */
    @Post(value = "payment/submit", files = "localAttachments")
    void submitPayment(int method, String amount, int supplierId, String payContent, String payReason,
                       String payTime, String payOther, int subjectId, int projectId, int isInvoice,
                       List<IPayment.IAttachment> attachments, String paymentId,
                       List<IPayment.IAttachment> localAttachments, List<Integer> invoiceIds,
                       Integer unconfirmedExpenseId, AsyncHttpResponseHandler<?> handler);

    /** Confirms a payment with invoices, photos (local paths) and the VAT amount. */
    @Post(value = "payment/action", files = "attachments")
    void submit(int view, int paymentId, int actionId, List<Integer> invoiceIds, List<Integer> referIds,
                String comment, List<String> attachments, String vatAmount, Integer unconfirmedExpenseId,
                AsyncHttpResponseHandler<?> handler);

    /**
     * The payees that submitPayment's supplierId is chosen from.
     */
    @Post("supplier/list")
    void getOrgList(AsyncHttpResponseHandler<?> handler);

    /** name: the payee's short name, accountName its full name. */
    @Post("supplier/add")
    void addOrganization(String leader, String mobile, String name, String accountName, String accountNumber,
                         String accountBank, AsyncHttpResponseHandler<?> handler);

    /**
     * The same fields as addOrganization, plus the supplierId of the payee to change.
     */
    @Post("supplier/edit")
    void editOrganization(String leader, String mobile, String name, String accountName, String accountNumber,
                          String accountBank, int supplierId, AsyncHttpResponseHandler<?> handler);

    /**
     * supplierId: a payee from getOrgList.
     */
    @Post("supplier/delete")
    void deleteOrg(int supplierId, AsyncHttpResponseHandler<?> handler);

    /** Makes supplierId the payee new payments start with. */
    @Post("supplier/default")
    void setDefaultOrg(int supplierId, AsyncHttpResponseHandler<?> handler);

    /**
     * pluginId is an int here but a String in createPluginOrder.
     */
    @Post("plugin/detail")
    void getPluginDetail(String userId, String companyId, int pluginId, AsyncHttpResponseHandler<?> handler);

    /** term: how long the add-on is bought for. */
    @Post("plugin/order")
    void createPluginOrder(String userId, String companyId, String pluginId, String term,
                           AsyncHttpResponseHandler<?> handler);

    /** status null: orders in any state. */
    @Post("plugin/order/list")
    void getPurchaseList(String token, String userId, int orderId, String status, AsyncHttpResponseHandler<?> handler);

    /**
     * orderId: one of the orders getPurchaseList returns.
     */
    @Post("plugin/order/cancel")
    void cancelOrder(String token, String userId, int orderId, AsyncHttpResponseHandler<?> handler);

    /** The user says they paid order orderId by bank transfer, from this account. */
    @Post("plugin/order/transfer")
    void confirmTransfer(String token, String userId, int orderId, String amount, String payerName,
                         String bankAddress, String bankAccount, AsyncHttpResponseHandler<?> handler);

    /** What WeChat Pay needs to pay order orderId. */
    @Post("plugin/order/wxpay")
    void getWxOrderInfo(int orderId, AsyncHttpResponseHandler<?> handler);

    /** Starts the free trial of add-on pluginId; the server refuses a second trial. */
    @Post("plugin/trial")
    void startTrial(String userId, String companyId, int pluginId, AsyncHttpResponseHandler<?> handler);

    /** Whether order orderId has been paid (answer ExtraPluginPayResult). */
    @Post("plugin/order/result")
    void getOrderResult(int requestId, int orderId, AsyncHttpResponseHandler<?> handler);
}
