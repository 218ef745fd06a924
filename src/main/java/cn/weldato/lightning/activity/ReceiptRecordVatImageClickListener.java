/*
 * Shows the scanned invoice's file over the screen when its image row is clicked. The full address
 * is built from the activity's vatScanData.file, and the display is tied to the clicked view.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.utils.ContactChooserUtils;
import cn.weldato.lightning.utils.StringUtils;

/**
 * The scanned invoice's image row: shows the invoice's file over the screen; a tap closes it.
 */
class ReceiptRecordVatImageClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordVatImageClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContactChooserUtils.showImage(true, activity.bitmapUtils, activity, v,
                StringUtils.getFullUrl(activity.vatScanData.file), null);
    }
}
