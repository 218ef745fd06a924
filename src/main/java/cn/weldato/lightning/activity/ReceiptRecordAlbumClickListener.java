/*
 * Starts the activity's picker. It allows a single pick when multiSelect is false; otherwise it
 * allows a multi-pick limited to nine minus the images already uploaded, with at least one
 * allowed.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * Adds photos from the gallery: with multiSelect, as many as the nine of a receipt leave room for
 * beside the photos already on the server (the picked ones replace the earlier local picks),
 * else one.
 */
class ReceiptRecordAlbumClickListener implements View.OnClickListener {
    /**
     * The most images a receipt may hold.
     */
    private static final int MAX_IMAGES = 9;

    private final ReceiptRecordActivity activity;
    private final boolean multiSelect;

    ReceiptRecordAlbumClickListener(ReceiptRecordActivity activity, boolean multiSelect) {
        this.activity = activity;
        this.multiSelect = multiSelect;
    }

    @Override
    public void onClick(View v) {
        if (!multiSelect) {
            activity.startCameraIntent(false, false, null);
            return;
        }
        // Only uploaded images count; local picks are left out because a new pick replaces them.
        int uploaded = 0;
        for (ReceiptRecordActivity.ReceiptImage image : activity.images) {
            if (image.uploaded) {
                uploaded++;
            }
        }
        // For example, 3 uploaded images give a limit of 6, and 9 or more uploaded still give 1
        // because of Math.max.
        activity.startCameraIntent(false, false, null, Math.max(1, MAX_IMAGES - uploaded));
    }
}
