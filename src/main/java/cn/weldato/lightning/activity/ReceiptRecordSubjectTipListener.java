/*
 * A click opens SubjectActivity from the receipt screen. Nothing is passed in the intent, and
 * because startActivity is used, no result comes back.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;

/**
 * The category list's "new" button: opens the company's categories.
 */
class ReceiptRecordSubjectTipListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordSubjectTipListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SubjectActivity.class));
    }
}
