/*
 * Click handler that only calls finish() on the add screen. Nothing entered on the form is sent or
 * saved by this path.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

/**
 * Leaves the form without recording the unconfirmed income as an income.
 */
final class CancelClickListener implements View.OnClickListener {
    private final EarningAddActivity activity;

    CancelClickListener(EarningAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
