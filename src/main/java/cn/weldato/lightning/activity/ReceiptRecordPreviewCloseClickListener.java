/*
 * Dismisses the photo preview popup window it was built with; each preview gets its own listener
 * bound to its own window.
 */
package cn.weldato.lightning.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the photo preview.
 */
class ReceiptRecordPreviewCloseClickListener implements View.OnClickListener {
    private final PopupWindow window;

    ReceiptRecordPreviewCloseClickListener(ReceiptRecordActivity activity, PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
