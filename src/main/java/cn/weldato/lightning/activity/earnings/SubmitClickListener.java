/*
 * The new-income screen's submit button.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

/**
 * Submits the new income for approval; a device draft it came from is dropped once it is sent.
 */
final class SubmitClickListener implements View.OnClickListener {
    /** income/save: 1 submits. */
    static final int ACTION_SUBMIT = 1;

    private final EarningAddActivity activity;

    SubmitClickListener(EarningAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sends ACTION_SUBMIT with the draft's id, or null when there is no draft;
        // SaveEarningCallback deletes that draft after success.
        activity.saveEarning(ACTION_SUBMIT, activity.earning == null ? null : activity.earning.id, null);
    }
}
