/*
 * Forwards the photo menu tap to startCameraIntent with true as the first argument, using the
 * three-argument form without the 9 that AlbumListener passes.
 */
package cn.weldato.lightning.activity.payments;

import android.view.View;

/**
 * "Take a photo" of the attachment menu.
 */
class TakePhotoListener implements View.OnClickListener {
    private final PaymentBaseActivity<?> activity;

    TakePhotoListener(PaymentBaseActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startCameraIntent(true, false, null);
    }
}
