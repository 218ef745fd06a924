/*
 * Deletes the photo on the preview's current page through the image adapter's removeImage,
 * refreshes the pager, and dismisses the popup when no photos remain.
 */
package cn.weldato.lightning.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Takes the photo shown in the preview off the receipt being changed; a photo already on the
 * server is noted so that saving drops it there too. Closes the preview when none is left.
 */
class ReceiptRecordPreviewEditDeleteClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;
    private final ViewPager pager;
    private final PopupWindow window;

    ReceiptRecordPreviewEditDeleteClickListener(ReceiptRecordActivity activity, ViewPager pager, PopupWindow window) {
        this.activity = activity;
        this.pager = pager;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        int index = pager.getCurrentItem();
        if (index < activity.images.size()) {
            // Removal goes through removeImage rather than changing images directly, as the
            // create-mode listener does.
            activity.imageAdapter.removeImage(index);
            pager.getAdapter().notifyDataSetChanged();
        }
        // This check runs after removal, so deleting the last photo closes the preview.
        if (activity.images.isEmpty()) {
            window.dismiss();
        }
    }
}
