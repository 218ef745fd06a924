/*
 * Acts as the Picasso callback and the click listener for one attachment row. Once the thumbnail
 * load ends, well or badly, taps on the thumbnail and the content area open the attachment. Server
 * attachments go through the activity with a full URL, local file paths open directly, and other
 * local URIs go to any app that can view them.
 */
package cn.weldato.lightning.activity.payments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.database.IPayment;
import cn.weldato.lightning.utils.FileUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.utils.ToastUtils;

import com.squareup.picasso.Callback;

import java.io.File;

/**
 * Once an attachment's thumbnail is shown (its picture, or the type label of a file that is no
 * picture), a tap on the row opens the attachment: a file on the device as it is, one on the
 * server after it is downloaded.
 */
class ThumbnailCallback implements Callback, View.OnClickListener {
    private final PaymentBaseActivity<?>.AttachmentViewHolder holder;
    private final IPayment.IAttachment attachment;

    ThumbnailCallback(PaymentBaseActivity<?>.AttachmentViewHolder holder, IPayment.IAttachment attachment) {
        this.holder = holder;
        this.attachment = attachment;
    }

    @Override
    public void onSuccess() {
        holder.thumbnail.setOnClickListener(this);
        holder.contentArea.setOnClickListener(this);
    }

    @Override
    public void onError() {
        // A failed image load still makes the row tappable, the same as a success.
        onSuccess();
    }

    @Override
    public void onClick(View v) {
        // The row view's context is taken to be the payment activity.
        PaymentBaseActivity<?> activity = (PaymentBaseActivity<?>) v.getContext();
        String uri = attachment.getUri();
        if (attachment.getType() != IPayment.IAttachment.TYPE_LOCAL) {
            activity.openAttachment(StringUtils.getFullUrl(uri));
        } else if (StringUtils.isFilePath(uri)) {
            FileUtils.openFile(activity, new File(uri));
        } else {
            try {
                // The read grant lets the chosen app read the content URI; when no app can open
                // it, a toast is shown and the error is caught.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            } catch (ActivityNotFoundException e) {
                ToastUtils.show(activity, activity.getString(R.string.no_app_to_open_file), Toast.LENGTH_SHORT);
            }
        }
    }
}
