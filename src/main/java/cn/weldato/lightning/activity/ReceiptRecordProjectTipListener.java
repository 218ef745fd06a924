/*
 * Starts ProjectActivity on top of the receipt screen without finishing it, so going back returns
 * to the receipt in progress.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;

/**
 * The project list's "new" button: opens the company's projects.
 */
class ReceiptRecordProjectTipListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordProjectTipListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ProjectActivity.class));
    }
}
