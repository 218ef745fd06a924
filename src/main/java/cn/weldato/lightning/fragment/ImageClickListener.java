/*
 * Shows the fragment's shared popup full screen from the bottom of popClickView, then asks the
 * fragment to request its records.
 */
package cn.weldato.lightning.fragment;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * "Record a receipt" on the personal-record tab, once the keyboard is down: the categories pop up
 * over the page (loaded anew), and a category opens the receipt screen.
 */
class ImageClickListener implements View.OnClickListener {
    private final PersonalRecordFragment fragment;
    private final View popClickView;

    ImageClickListener(PersonalRecordFragment fragment, View popClickView) {
        this.fragment = fragment;
        this.popClickView = popClickView;
    }

    @Override
    public void onClick(View v) {
        // The popup is created once and kept on the fragment, so later clicks reuse the same
        // window; focusable true lets it take touches and back presses.
        if (fragment.popupWindow == null) {
            fragment.popupWindow = new PopupWindow(fragment.popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // This ARGB color dims the page behind the popup at half alpha.
            fragment.popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        }
        fragment.popupWindow.showAtLocation(popClickView, Gravity.BOTTOM, 0, 0);
        fragment.requestRecords();
    }
}
