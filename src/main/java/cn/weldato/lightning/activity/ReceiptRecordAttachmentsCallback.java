/*
 * For each attachment reported, adds a remote image to the receipt's image adapter, using its id
 * and the same url twice, flagged true.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.Attachment;
import cn.weldato.lightning.utils.StringUtils;

/**
 * The photos of the unconfirmed expense being recorded join the receipt's photos, as photos
 * already on the server.
 */
class ReceiptRecordAttachmentsCallback implements StringUtils.AttachmentListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordAttachmentsCallback(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttachment(Attachment attachment, String url) {
        // Runs once per attachment, so the adapter grows by one image per call.
        activity.imageAdapter.addRemoteImage(true, attachment.getId(), url, url);
    }
}
