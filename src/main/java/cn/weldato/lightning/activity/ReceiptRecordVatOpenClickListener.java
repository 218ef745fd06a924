/*
 * Passes the scanned invoice's file, as its full URL, to any app that handles an ACTION_VIEW
 * intent.
 */
package cn.weldato.lightning.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.StringUtils;

/**
 * Opens the scanned invoice's file (an image or a PDF) in the app that shows such files.
 */
class ReceiptRecordVatOpenClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordVatOpenClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty path gives no URL to open, so the "image not found" message is shown and
        // nothing is started.
        if (TextUtils.isEmpty(activity.vatScanData.file)) {
            activity.progressView.showMessage(activity.getString(R.string.image_cannot_found));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.getFullUrl(activity.vatScanData.file)));
        // startActivity throws ActivityNotFoundException when no installed app can handle the URL.
        // The exception is caught and the same message is shown, so the screen stays open.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.progressView.showMessage(activity.getString(R.string.image_cannot_found));
        }
    }
}
