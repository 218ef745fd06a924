/*
 * Adds each attachment the listener reports to payment2 and shows it as one new row in the
 * activity's attachment list.
 */
package cn.weldato.lightning.activity.payments.local;

import cn.weldato.lightning.domain.protocol.Attachment;
import cn.weldato.lightning.utils.StringUtils;

/**
 * The files of the unconfirmed expense a payment is made from: they become the payment's
 * attachments (already on the server).
 */
class AttachmentsCallback implements StringUtils.AttachmentListener {
    private final PaymentApplyAddActivity activity;

    AttachmentsCallback(PaymentApplyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttachment(Attachment attachment, String url) {
        activity.payment2.getAttachments().add(attachment);
        // Runs after the add, so the new attachment is last: the third one added is inserted at
        // position 2.
        activity.attachmentAdapter.notifyItemInserted(activity.payment2.getAttachments().size() - 1);
    }
}
