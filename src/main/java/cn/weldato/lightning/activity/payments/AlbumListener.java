/*
 * Forwards the album menu tap to the payment activity's startCameraIntent with a limit of 9; only
 * the first argument differs from TakePhotoListener's call.
 */
package cn.weldato.lightning.activity.payments;

import android.view.View;

/**
 * "Choose from the album" of the attachment menu: up to nine images, as many as a payment may
 * carry.
 */
class AlbumListener implements View.OnClickListener {
    private final PaymentBaseActivity<?> activity;

    AlbumListener(PaymentBaseActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startCameraIntent(false, false, null, 9);
    }
}
