/*
 * Handles both the click and the answer of saving a new payment: the click shows the loading view
 * and hands payment2 to PaymentService.save with this as callback, and onDone hides the view
 * again.
 */
package cn.weldato.lightning.activity.payments.local;

import android.view.View;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.eventobj.FlushOngoingPaymentList;
import cn.weldato.lightning.service.PaymentService;

import de.greenrobot.event.EventBus;

/**
 * "Save on the device" of a new payment application: it is kept as a draft, the ongoing payments
 * reload and the form closes.
 */
class SaveClickListener implements View.OnClickListener, PaymentService.Callback {
    private final PaymentApplyAddActivity activity;

    SaveClickListener(PaymentApplyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressView.showLoading();
        PaymentService.getInstance().save(activity.payment2, this);
    }

    @Override
    public void onDone(boolean success) {
        activity.progressView.hide();
        // On failure only a toast appears and the screen stays open with the form as typed, so the
        // user can try again; no list refresh is posted.
        if (!success) {
            Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        EventBus.getDefault().post(new FlushOngoingPaymentList());
        activity.finish();
    }
}
