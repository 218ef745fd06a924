/*
 * Handles the outcome of loading the bind-code QR image into an ImageView. On both paths the
 * activity's progress bar is hidden first. The view then shows either the loaded bitmap or an
 * error icon.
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

/** The bind-code QR image: shown when it arrives, the progress bar goes either way. */
class QrLoadCallback extends BitmapLoadCallBack<ImageView> {
    private final BoundCodeShareActivity activity;

    QrLoadCallback(BoundCodeShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        // Hidden on both paths, so the spinner does not stay over a finished load.
        activity.loadProgressBar.setVisibility(View.GONE);
        container.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
        activity.loadProgressBar.setVisibility(View.GONE);
        // The drawable the loader passes in is not used; a fixed error icon is shown instead.
        container.setImageResource(R.drawable.icon_image_load_error);
    }
}
