/*
 * Declares what the receipt form loads before saving and the batch-capture counts. Categories and
 * projects give the subjectId and projectId ReceiptApi takes, and custom fields the customFields
 * list. getReceiptDetail loads an existing receipt for editing.
 */
package cn.weldato.lightning.api;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.Post;

import java.util.List;

/**
 * What recording a receipt needs: categories, projects, custom fields, a receipt's detail; and the
 * personal page's batch-capture counts and photo upload.
 */
public interface RecordApi {
    /**
     * Same path as PersonalRecordApi.getSubjectList, keyed here by userId and companyId.
     */
    @Post("subject/list")
    void getSubjectList(String userId, String companyId, AsyncHttpResponseHandler<?> handler);

    /**
     * Same path as PersonalRecordApi.getProjectList, keyed here by userId and companyId.
     */
    @Post("project/list")
    void getProjectList(String userId, String companyId, AsyncHttpResponseHandler<?> handler);

    @Post("custom/field/list")
    void getCustomFields(String token, String companyId, AsyncHttpResponseHandler<?> handler);

    /**
     * receiptId and view match those ReceiptApi.updateReceipt and deleteReceipt take.
     */
    @Post("receipt/detail")
    void getReceiptDetail(String token, String companyId, String receiptId, int view, AsyncHttpResponseHandler<?> handler);

    /** How many uploaded photos are still being recognised and how many wait to be confirmed. */
    @Post("image/count")
    void getTodoList(String userId, String companyId, AsyncHttpResponseHandler<?> handler);

    /** needConfirm "1": recognised receipts wait for the user's confirmation; "0": they don't. */
    @Post("image/setting")
    void setRecogConfirm(String needConfirm, String userId, String companyId, AsyncHttpResponseHandler<?> handler);

    /** images: local paths of the photos. */
    @Post(value = "image/add", files = "images")
    void uploadImages(String userId, String companyId, List<String> images, AsyncHttpResponseHandler<?> handler);
}
