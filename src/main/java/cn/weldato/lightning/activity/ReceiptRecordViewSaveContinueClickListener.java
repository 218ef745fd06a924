/*
 * In view-only mode, save-and-continue behaves exactly like plain save: the activity finishes and
 * no request is made.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * A receipt only being looked at has nothing to save: closes the screen.
 */
class ReceiptRecordViewSaveContinueClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordViewSaveContinueClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
