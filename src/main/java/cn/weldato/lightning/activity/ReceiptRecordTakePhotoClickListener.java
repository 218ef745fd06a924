/*
 * A click starts the activity's camera flow, always with the arguments true, false and null,
 * whatever button it is attached to.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Adds a photo taken with the camera.
 */
class ReceiptRecordTakePhotoClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordTakePhotoClickListener(ReceiptRecordActivity activity, boolean multiSelect) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startCameraIntent(true, false, null);
    }
}
