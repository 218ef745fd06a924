/*
 * Receives the result of loading a server photo into a thumbnail through the xUtils bitmap loader.
 * On success the bitmap is stored on the tile holder and shown, and a tap opens the preview at the
 * tile's index. On failure an error icon is shown.
 */
package cn.weldato.lightning.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.weldato.lightning.R;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * A photo of the server loaded into its tile: a tap on it opens the preview there.
 */
class ReceiptRecordRemoteImageCallback extends BitmapLoadCallBack<ImageView> {
    private final ReceiptRecordActivity.ImageAdapter.ReceiptImageHolder holder;
    private final int index;

    ReceiptRecordRemoteImageCallback(ReceiptRecordActivity.ImageAdapter adapter,
                                     ReceiptRecordActivity.ImageAdapter.ReceiptImageHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        // The bitmap is kept on the holder as well as shown, as in the local-photo callback.
        holder.bitmap = bitmap;
        container.setImageBitmap(bitmap);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ReceiptRecordActivity) v.getContext()).showImagePreview(index);
            }
        });
    }

    @Override
    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
        // A failed load sets no click listener, so tapping that tile opens no preview.
        container.setImageResource(R.drawable.icon_image_load_error);
    }
}
