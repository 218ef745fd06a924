/*
 * Declares the batch-capture requests, which follow a photo through its states. addImages uploads
 * it; getRecognizingImages lists it while it is recognised and getConfirmingList once it is done.
 * deleteConfirmImage removes one by its imageId.
 */
package cn.weldato.lightning.api;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.Post;

import java.util.List;

/**
 * Batch capture: receipt photos uploaded for recognition, the ones being recognised, the ones
 * recognised and waiting to be confirmed, and the day's quota.
 */
public interface MultiRecordApi {
    @Post("image/params")
    void getMultiRecordParams(String token, String userId, AsyncHttpResponseHandler<?> handler);

    /** images: local paths of the photos. */
    @Post(value = "image/add", files = "images")
    void addImages(String userId, String token, List<String> images, AsyncHttpResponseHandler<?> handler);

    @Post("image/recognizing/list")
    void getRecognizingImages(String userId, String token, AsyncHttpResponseHandler<?> handler);

    @Post("image/confirming/list")
    void getConfirmingList(String userId, String token, AsyncHttpResponseHandler<?> handler);

    /**
     * imageId: one from getConfirmingList's answer.
     */
    @Post("image/delete")
    void deleteConfirmImage(String token, String userId, String imageId, AsyncHttpResponseHandler<?> handler);
}
