/*
 * Gallery option for attachments, passing the shared image-pick entry point the MAX_PICK limit.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

/**
 * Attachment option: picks images from the gallery, several at a time.
 */
final class PickAlbumClickListener implements View.OnClickListener {
    /** How many images one pick may bring. */
    static final int MAX_PICK = 9;

    private final EarningBaseActivity activity;

    PickAlbumClickListener(EarningBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the same entry point as TakePhotoClickListener, but with the first flag false, no
        // file name and a count limit.
        activity.startCameraIntent(false, false, null, MAX_PICK);
    }
}
