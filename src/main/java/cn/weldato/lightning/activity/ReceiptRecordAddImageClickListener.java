/*
 * Asks the hosting ReceiptRecordActivity, found through the view's context, to show its image
 * source dialog, passing true.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * The add-photo tile of the receipt's photos: offers the camera or the gallery.
 */
class ReceiptRecordAddImageClickListener implements View.OnClickListener {

    ReceiptRecordAddImageClickListener(ReceiptRecordActivity.ImageAdapter adapter) {
    }

    @Override
    public void onClick(View v) {
        ((ReceiptRecordActivity) v.getContext()).showImageSourceDialog(true);
    }
}
