/*
 * Camera option for attachments.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

/**
 * Attachment option: takes a photo with the camera.
 */
final class TakePhotoClickListener implements View.OnClickListener {
    private final EarningBaseActivity activity;

    TakePhotoClickListener(EarningBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A time-stamped name, such as earning_1700000000000.jpg, keeps photos taken in different
        // milliseconds from overwriting each other.
        activity.startCameraIntent(true, false, "earning_" + System.currentTimeMillis() + ".jpg");
    }
}
