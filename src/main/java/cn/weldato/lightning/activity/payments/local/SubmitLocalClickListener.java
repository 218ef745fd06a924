/*
 * Forwards the click to submitApply(false) of the draft edit activity, which carries out the
 * submission; the listener keeps no state of its own.
 */
package cn.weldato.lightning.activity.payments.local;

import android.view.View;

/**
 * "Submit" of a draft kept on the device; once the server has it, the draft is removed.
 */
class SubmitLocalClickListener implements View.OnClickListener {
    private final PaymentApplyLocalEditActivity activity;

    SubmitLocalClickListener(PaymentApplyLocalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitApply(false);
    }
}
