/*
 * Declares the receipt requests. saveReceipt, updateReceipt, confirmExpense and confirmImage all
 * go to one path and differ only in the parameters sent. updateReceipt alone passes receiptId and
 * deletedImageIds, confirmExpense alone expenseId, and confirmImage alone imageId. Where images is
 * named in files, its local paths are sent as files, and customFields carries values for the
 * fields RecordApi.getCustomFields lists.
 */
package cn.weldato.lightning.api;

import cn.weldato.lightning.domain.protocol.CustomFieldData;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.Post;

import java.util.List;

/**
 * Receipts: saving (also from an unconfirmed expense, a pushed expense or a recognised photo),
 * deleting; the user's uploaded files; reading a VAT invoice's QR code.
 */
public interface ReceiptApi {
    /**
     * A new receipt. unconfirmedExpenseId: the unconfirmed expense it records, if any;
     * vatScanContent: the scanned invoice QR text, if any; images: local paths of its photos.
     */
    @Post(value = "receipt/save", files = "images")
    void saveReceipt(Integer unconfirmedExpenseId, List<CustomFieldData.Field> customFields, String vatScanContent,
                     String invoiceId, String token, String companyId, int view, String vatAmount, int invoiceState,
                     boolean isInvoice, String subjectId, String projectId, String amount, String occurTime,
                     String memo, List<String> images, AsyncHttpResponseHandler<?> handler);

    /** Changes receipt receiptId: images are new local photos, deletedImageIds the photos removed. */
    @Post(value = "receipt/save", files = "images")
    void updateReceipt(List<CustomFieldData.Field> customFields, String token, String companyId, int view,
                       String vatAmount, int invoiceState, boolean isInvoice, String subjectId, String projectId,
                       String amount, String occurTime, String memo, String receiptId, List<String> images,
                       List<Integer> deletedImageIds, AsyncHttpResponseHandler<?> handler);

    /** Turns pushed expense expenseId into a receipt. */
    @Post("receipt/save")
    void confirmExpense(int expenseId, String subjectId, String projectId, String isInvoice, String amount,
                        String occurTime, String memo, AsyncHttpResponseHandler<?> handler);

    /** Turns recognised photo imageId into a receipt; the photo leaves the list to confirm. */
    @Post("receipt/save")
    void confirmImage(List<CustomFieldData.Field> customFields, String token, String companyId, String vatAmount,
                      String imageId, String isInvoice, String subjectId, String projectId, String amount,
                      String occurTime, String memo, AsyncHttpResponseHandler<?> handler);

    /**
     * Deletes receipt receiptId; companyId and view are the values the save calls take.
     */
    @Post("receipt/delete")
    void deleteReceipt(String token, String companyId, int view, String receiptId, AsyncHttpResponseHandler<?> handler);

    /**
     * Same path as MultiRecordApi.deleteConfirmImage, keyed here by companyId rather than userId.
     */
    @Post("image/delete")
    void deleteConfirmImage(String token, String companyId, String imageId, AsyncHttpResponseHandler<?> handler);

    /**
     * The user's uploaded files; it takes no parameter but the handler.
     */
    @Post("attachment/list")
    void getAttachmentList(AsyncHttpResponseHandler<?> handler);

    /** content: the text of a VAT invoice's QR code; category: the kind of invoice, null any. */
    @Post("invoice/recognize")
    void scanVat(Integer category, String content, AsyncHttpResponseHandler<?> handler);
}
