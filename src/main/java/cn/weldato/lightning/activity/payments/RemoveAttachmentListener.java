/*
 * Click listener bound to one attachment row; a tap hands that row's attachment to its view
 * holder, which does the removal.
 */
package cn.weldato.lightning.activity.payments;

import android.view.View;

import cn.weldato.lightning.domain.database.IPayment;

/**
 * The delete of an attachment row: the attachment leaves the payment.
 */
class RemoveAttachmentListener implements View.OnClickListener {
    private final PaymentBaseActivity<?>.AttachmentViewHolder holder;
    private final IPayment.IAttachment attachment;

    RemoveAttachmentListener(PaymentBaseActivity<?>.AttachmentViewHolder holder, IPayment.IAttachment attachment) {
        this.holder = holder;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View v) {
        // The attachment is fixed when the listener is built, so a reused row needs a new listener
        // for its new attachment.
        holder.removeAttachment(attachment);
    }
}
