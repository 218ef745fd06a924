/*
 * Removes the photo on the pager's current page from the activity's image list, tells both the
 * thumbnail adapter and the pager, and dismisses the popup once the list is empty.
 */
package cn.weldato.lightning.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Takes the photo shown in the preview off a receipt not saved yet (its photos are all on the
 * device), and closes the preview when none is left.
 */
class ReceiptRecordPreviewDeleteClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;
    private final ViewPager pager;
    private final PopupWindow window;

    ReceiptRecordPreviewDeleteClickListener(ReceiptRecordActivity activity, ViewPager pager, PopupWindow window) {
        this.activity = activity;
        this.pager = pager;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        int index = pager.getCurrentItem();
        // Removal happens only for an in-range page. Here the list is changed directly, while the
        // edit-mode listener goes through removeImage instead.
        if (index < activity.images.size()) {
            activity.images.remove(index);
            activity.imageAdapter.notifyItemRemoved(index);
            pager.getAdapter().notifyDataSetChanged();
        }
        if (activity.images.isEmpty()) {
            window.dismiss();
        }
    }
}
