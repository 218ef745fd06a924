/*
 * Fills the receipt screen from the server's detail reply. Each stored photo is added to the image
 * adapter as an uploaded remote image and the custom fields are rendered. Each approver comment
 * becomes one text line in the comments area. An attached invoice switches on the VAT layout.
 */
package cn.weldato.lightning.activity;

import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.domain.protocol.PersonalRecordReceiptDetail;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The detail of the receipt being looked at or changed: its photos, custom fields, the
 * approvers' comments and, for a scanned VAT invoice, the invoice.
 */
class ReceiptRecordDetailCallback extends AsyncHttpResponseHandler<PersonalRecordReceiptDetail> {
    private final ReceiptRecordActivity activity;

    ReceiptRecordDetailCallback(ReceiptRecordActivity activity, NewProgressView progressView,
                                Class<PersonalRecordReceiptDetail> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonalRecordReceiptDetail entity, int errorCode, String message) {
        if (errorCode != 0 || entity == null || entity.data == null) {
            showMessage(message);
            return;
        }
        PersonalRecordReceiptDetail.Data data = entity.data;
        // data.images and data.comments are looped over without a null check, so the reply must
        // carry both lists, even when they are empty.
        for (PersonalRecordReceiptDetail.Data.EditImage image : data.images) {
            activity.imageAdapter.addRemoteImage(true, image.id, StringUtils.toImageUrl(image.image_path),
                    StringUtils.toImageUrl(image.thumb_path));
        }
        activity.renderCustomFields(data.fields);
        for (PersonalRecordReceiptDetail.Data.Comment comment : data.comments) {
            TextView commentView = new TextView(activity);
            // A null or empty realname falls back to the formatted username. A null comment text
            // or time prints as empty text, so a line reads "name:   " rather than showing "null".
            String name = comment.realname == null || comment.realname.isEmpty()
                    ? StringUtils.formatUsername(comment.username) : comment.realname;
            commentView.setText(name + ": " + StringUtils.nullToEmpty(comment.comment) + "  "
                    + StringUtils.nullToEmpty(comment.comment_time));
            activity.commentsArea.addView(commentView);
        }
        if (!data.comments.isEmpty()) {
            activity.commentsArea.setVisibility(View.VISIBLE);
        }
        // The server's invoice is applied only when no scan data is present yet, so invoice data
        // already set on the activity is kept over the server copy.
        if (data.invoice != null && activity.vatScanData == null) {
            activity.vatScanData = data.invoice;
            activity.applyVatScanLayout();
        }
    }
}
