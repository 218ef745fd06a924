/*
 * Passes the click straight to the activity's submitApply with false; the submission and its
 * answer are handled there.
 */
package cn.weldato.lightning.activity.payments.local;

import android.view.View;

/**
 * "Submit" of a new payment application.
 */
class SubmitClickListener implements View.OnClickListener {
    private final PaymentApplyAddActivity activity;

    SubmitClickListener(PaymentApplyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitApply(false);
    }
}
