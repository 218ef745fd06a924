/*
 * Collects the ids of the payment's server-side attachments and passes them to the attachments
 * screen, so that screen knows which ones the payment already holds.
 */
package cn.weldato.lightning.activity.payments;

import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.activity.AttachmentsActivity;
import cn.weldato.lightning.domain.database.IPayment;

import java.util.ArrayList;

/**
 * "Files" of the attachment menu: the files already uploaded to the server, those the payment has
 * ticked; the choice comes back as NewAttachments.
 */
class FileManageListener implements View.OnClickListener {
    private final PaymentBaseActivity<?> activity;

    FileManageListener(PaymentBaseActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A fresh list on each tap, so the ids follow the payment's current attachments; the list
        // is empty when the payment has none on the server.
        ArrayList<Integer> ids = new ArrayList<>();
        for (IPayment.IAttachment attachment : activity.payment.getNetAttachMents()) {
            ids.add(attachment.getId());
        }
        Intent intent = new Intent(activity, AttachmentsActivity.class);
        intent.putExtra(AttachmentsActivity.attachmentIdsKey, ids);
        activity.startActivity(intent);
    }
}
