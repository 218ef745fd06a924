/*
 * An xUtils bitmap callback that sets the loaded bitmap on the target ImageView, or the app's
 * error icon when loading fails.
 */
package cn.weldato.lightning.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.MultiRecordImage;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * A photo being recognised, loaded full size into the viewer.
 */
class ImageDisplayCallback extends BitmapLoadCallBack<ImageView> {

    ImageDisplayCallback(MultiRecordRecognizingFragment fragment, MultiRecordImage image) {
    }

    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        // The bitmap is set as is, whatever source the from value names.
        container.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
        // The drawable passed in is not used; the app's own error icon is shown instead.
        container.setImageResource(R.drawable.icon_image_load_error);
    }
}
