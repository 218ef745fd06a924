/*
 * Turns a download result from ImgProgressBarView into UI changes on the main thread:
 * MSG_LOAD_SUCCESS shows the bitmap carried in msg.obj, and any other what hides the progress bar
 * and shows an error toast.
 */
package cn.weldato.lightning.view.imgloadbar;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ToastUtils;

/** Brings a finished download (ImgProgressBarView.downloadBitmap) back to the main thread. */
class LoadHandler extends Handler {

    private final ImgProgressBarView view;

    LoadHandler(ImgProgressBarView view) {
        // Bound to the main looper, so messages sent from the download thread change views on the
        // UI thread.
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ImgProgressBarView.MSG_LOAD_SUCCESS) {
            view.iconView.setVisibility(View.INVISIBLE);
            view.showBitmap((Bitmap) msg.obj);
        } else {
            view.progressBar.setVisibility(View.INVISIBLE);
            ToastUtils.show(view.getContext(), ResUtils.getString(R.string.image_load_error), Toast.LENGTH_SHORT);
        }
    }
}
