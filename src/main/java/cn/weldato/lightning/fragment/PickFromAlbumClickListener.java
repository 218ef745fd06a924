/*
 * Passes itself as the callback to the activity's recognise-limit check; onConfirm then opens the
 * picker.
 */
package cn.weldato.lightning.fragment;

import android.view.View;

import cn.weldato.lightning.activity.MultiRecordActivity;

/**
 * Adds photos for recognition from the gallery, up to nine at a time (past the day's quota, once
 * the user agrees).
 */
class PickFromAlbumClickListener implements View.OnClickListener, MultiRecordActivity.ConfirmCallback {
    /**
     * Upper bound on photos picked in one go, passed as the last argument of startCameraIntent
     * along with two false flags and null.
     */
    private static final int MAX_PICK = 9;

    private final MultiRecordActivity activity;

    PickFromAlbumClickListener(MultiRecordRecognizingFragment fragment, MultiRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkRecognizeLimit(this);
    }

    @Override
    public void onConfirm() {
        activity.startCameraIntent(false, false, null, MAX_PICK);
    }
}
