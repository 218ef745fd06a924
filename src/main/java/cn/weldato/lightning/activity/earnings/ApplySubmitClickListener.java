/*
 * Click handler that hands the whole job to the activity's chooseProject() and holds no state
 * beyond the activity reference.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

/**
 * Sends the invoice request.
 */
final class ApplySubmitClickListener implements View.OnClickListener {
    private final EarningApplyKaiPiaoActivity activity;

    ApplySubmitClickListener(EarningApplyKaiPiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseProject();
    }
}
