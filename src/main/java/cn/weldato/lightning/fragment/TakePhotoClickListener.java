/*
 * A tap asks the activity to check the recognition limit and passes this object as the callback;
 * onConfirm then starts the camera.
 */
package cn.weldato.lightning.fragment;

import android.view.View;

import cn.weldato.lightning.activity.MultiRecordActivity;

/**
 * Adds a photo for recognition taken with the camera (past the day's quota, once the user agrees).
 */
class TakePhotoClickListener implements View.OnClickListener, MultiRecordActivity.ConfirmCallback {
    private final MultiRecordActivity activity;

    TakePhotoClickListener(MultiRecordRecognizingFragment fragment, MultiRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing opens here directly; the camera starts only when the activity calls onConfirm.
        activity.checkRecognizeLimit(this);
    }

    @Override
    public void onConfirm() {
        activity.startCameraIntent(true, false, null);
    }
}
