/*
 * Each tap flips the attachment's checked flag and copies the new value to the tapped view's
 * selected state, so the data and the row always agree.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.domain.protocol.AttachmentList;

/**
 * A file of the list: ticked, or unticked when it was.
 */
class AttachmentClickListener implements View.OnClickListener {
    private final AttachmentList.Attachment attachment;

    AttachmentClickListener(AttachmentsActivity.AttachmentViewHolder holder, AttachmentList.Attachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public void onClick(View v) {
        attachment.setChecked(!attachment.isChecked());
        // The view's state is taken from the flag after it is flipped, so a second tap restores
        // both.
        v.setSelected(attachment.isChecked());
    }
}
