/*
 * Declares the income requests, which follow one income from saving through invoicing to money
 * received. The incomeId that performAction, applyInvoice, getReceiveList and addReceive take
 * names an income from getEarningList. An invoice that has been asked for then has its own
 * invoiceId for getInvoiceDetail, handleInvoiceAction, uploadInvoice and applyInvoiceOnline.
 * Parameters listed in a @Post files element are matched by name and carry attachments.
 */
package cn.weldato.lightning.api;

import cn.weldato.lightning.domain.Entity.IEarning;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.Post;

import java.util.List;

/**
 * Incomes (receivables): recording and acting on them, invoices asked for against them, the money
 * received; and unconfirmed incomes (pushed or imported) to confirm.
 */
public interface IncomeApi {
    /**
     * view: the same value getEarningDetail and getInvoiceDetail take.
     */
    @Post("income/list")
    void getEarningList(int view, AsyncHttpResponseHandler<?> handler);

    /**
     * incomeId: an id from getEarningList's answer.
     */
    @Post("income/detail")
    void getEarningDetail(int view, Integer incomeId, AsyncHttpResponseHandler<?> handler);

    /**
     * Saves (actionId 2) or submits (actionId 1) an income, a new one when incomeId is null.
     * project: the project's name.
     */
    @Post(value = "income/save", files = {"specialAttachments", "normalAttachments"})
    void saveEarning(Integer actionId, Integer incomeId, int customerId, String amount, String project, String memo,
                     List<IEarning.IAttachment> specialAttachments, List<IEarning.IAttachment> normalAttachments,
                     AsyncHttpResponseHandler<?> handler);

    /**
     * Acts on an existing income by actionId alone, with no fields changed.
     */
    @Post("income/action")
    void performAction(Integer incomeId, int actionId, AsyncHttpResponseHandler<?> handler);

    /**
     * The invoice contents that applyInvoice's taxId is chosen from.
     */
    @Post("income/tax/list")
    void getInvoiceContents(AsyncHttpResponseHandler<?> handler);

    /** Asks for an invoice over amount against incomeId; taxId: the invoice content chosen. */
    @Post(value = "income/invoice/submit", files = {"specialAttachments", "normalAttachments"})
    void applyInvoice(int incomeId, String amount, String taxId, int isSpecial, int isEinvoice,
                      List<IEarning.IAttachment> specialAttachments, List<IEarning.IAttachment> normalAttachments,
                      AsyncHttpResponseHandler<?> handler);

    /**
     * invoiceId: an invoice asked for through applyInvoice.
     */
    @Post("income/invoice/detail")
    void getInvoiceDetail(int view, int invoiceId, AsyncHttpResponseHandler<?> handler);

    /**
     * Same path, files and parameters as uploadInvoice; the actionId sent is all that tells the
     * actions apart.
     */
    @Post(value = "income/invoice/action", files = "attachments")
    void handleInvoiceAction(int invoiceId, int actionId, Integer vatInvoiceId, List<String> attachments,
                             AsyncHttpResponseHandler<?> handler);

    /** Confirms an issued invoice: vatInvoiceId the scanned invoice, attachments photos (local paths). */
    @Post(value = "income/invoice/action", files = "attachments")
    void uploadInvoice(int invoiceId, int actionId, Integer vatInvoiceId, List<String> attachments,
                       AsyncHttpResponseHandler<?> handler);

    /** Issues invoice invoiceId online; kpr: who issues it. */
    @Post("income/invoice/issue")
    void applyInvoiceOnline(int invoiceId, String kpr, String mobile, String email, AsyncHttpResponseHandler<?> handler);

    /**
     * The money already received against incomeId; each entry's id is what deleteReceive takes.
     */
    @Post("income/transaction/list")
    void getReceiveList(int incomeId, AsyncHttpResponseHandler<?> handler);

    /** Records money received against incomeId (receiveTime: when it came in). */
    @Post(value = "income/transaction/add", files = {"specialAttachments", "normalAttachments"})
    void addReceive(Integer reconciliationId, int incomeId, String amount, String receiveTime,
                    List<IEarning.IAttachment> specialAttachments, List<IEarning.IAttachment> normalAttachments,
                    AsyncHttpResponseHandler<?> handler);

    /**
     * transactionId: an entry from getReceiveList.
     */
    @Post("income/transaction/delete")
    void deleteReceive(int transactionId, AsyncHttpResponseHandler<?> handler);

    /**
     * Unconfirmed incomes; the ids in its answer are what getDetail and confirm take.
     */
    @Post("income/unconfirmed/list")
    void getList(AsyncHttpResponseHandler<?> handler);

    @Post("income/unconfirmed/detail")
    void getDetail(int incomeId, AsyncHttpResponseHandler<?> handler);

    /**
     * Confirms every id in ids in one request.
     */
    @Post("income/unconfirmed/confirm")
    void confirm(List<Integer> ids, AsyncHttpResponseHandler<?> handler);
}
