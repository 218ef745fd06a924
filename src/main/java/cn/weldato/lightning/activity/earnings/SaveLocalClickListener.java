/*
 * The new-income screen's save-as-draft button.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

/**
 * Keeps the income as a draft on the device (the same draft again when it was opened from one).
 */
final class SaveLocalClickListener implements View.OnClickListener {
    private final EarningAddActivity activity;

    SaveLocalClickListener(EarningAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the screen was opened from a draft, its id is passed so that draft is saved again;
        // otherwise null.
        activity.saveEarning(activity.earning == null ? null : activity.earning.id);
    }
}
