/*
 * Completes the background load of a device photo into a reused tile of the image adapter. It puts
 * either the bitmap or an error icon in place and wires a tap on the tile to open the preview at
 * that index.
 */
package cn.weldato.lightning.activity;

import android.graphics.Bitmap;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.StringUtils;

/**
 * A photo on the device read for its tile: shown if the tile still holds that photo, and a tap
 * on it opens the preview there.
 */
class ReceiptRecordLocalImageCallback implements StringUtils.BitmapCallback {
    private final ReceiptRecordActivity.ImageAdapter.ReceiptImageHolder holder;
    private final int index;

    ReceiptRecordLocalImageCallback(ReceiptRecordActivity.ImageAdapter adapter,
                                    ReceiptRecordActivity.ImageAdapter.ReceiptImageHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // Tiles are reused, so a load that returns after the holder has moved to another position
        // is dropped. For example, a load started for index 3 changes nothing once the holder sits
        // at 5.
        if (holder.position != index) {
            return;
        }
        holder.bitmap = bitmap;
        if (bitmap == null) {
            holder.imageView.setImageResource(R.drawable.icon_image_load_error);
        } else {
            holder.imageView.setImageBitmap(bitmap);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ReceiptRecordActivity) v.getContext()).showImagePreview(index);
            }
        });
    }
}
