/*
 * Starts a background download of the view's imageUrl on any message, whatever its what.
 */
package cn.weldato.lightning.view.imgloadbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * An image that is not in the disk cache yet is fetched once the delay is over, off the main
 * thread, with the image host's referer header (ImgProgressBarView.downloadBitmap).
 */
class RetryHandler extends Handler {

    private final ImgProgressBarView view;

    RetryHandler(ImgProgressBarView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // imageUrl is read when the message is handled rather than when it was sent, so a URL set
        // in between is the one fetched.
        ImageLoadCallback.download(view, view.imageUrl);
    }
}
