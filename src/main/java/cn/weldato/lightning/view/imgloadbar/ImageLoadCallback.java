/*
 * Receives the outcome of an xUtils bitmap load for an ImgProgressBarView: on success it hides the
 * placeholder icon and shows the bitmap, and on failure it hands the URL to a new background
 * thread that calls downloadBitmap.
 */
package cn.weldato.lightning.view.imgloadbar;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/** Shows the cached image; when the loader fails, the image is downloaded directly instead. */
class ImageLoadCallback extends BitmapLoadCallBack<ImageView> {

    private final ImgProgressBarView view;

    ImageLoadCallback(ImgProgressBarView view) {
        this.view = view;
    }

    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        // INVISIBLE keeps the icon's space while the bitmap is shown.
        view.iconView.setVisibility(android.view.View.INVISIBLE);
        view.showBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
        // No retry count is kept, so each failed load starts one more download thread for the same
        // uri.
        download(view, uri);
    }

    /** downloadBitmap blocks, so it runs on a thread of its own. */
    static void download(final ImgProgressBarView view, final String url) {
        // A fresh thread on every call; nothing here joins or cancels it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                view.downloadBitmap(url);
            }
        }).start();
    }
}
