/*
 * Follows the same two steps for an edited draft: the click shows loading and saves
 * activity.payment, and onDone hides loading before acting on the result.
 */
package cn.weldato.lightning.activity.payments.local;

import android.view.View;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.database.PaymentImpl;
import cn.weldato.lightning.domain.eventobj.OngoingPaymentListUpdate;
import cn.weldato.lightning.service.PaymentService;

import de.greenrobot.event.EventBus;

/**
 * "Save on the device" of a draft being edited: the stored draft takes the changes, the ongoing
 * payments show them and the form closes.
 */
class SaveLocalClickListener implements View.OnClickListener, PaymentService.Callback {
    private final PaymentApplyLocalEditActivity activity;

    SaveLocalClickListener(PaymentApplyLocalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressView.showLoading();
        PaymentService.getInstance().save((PaymentImpl) activity.payment, this);
    }

    @Override
    public void onDone(boolean success) {
        activity.progressView.hide();
        // A failed save shows a toast and leaves the screen open with the edits in place.
        if (!success) {
            Toast.makeText(activity, R.string.save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Unlike the new-payment save, which posts FlushOngoingPaymentList, this posts the changed
        // payment itself so lists can update that one entry.
        EventBus.getDefault().post(new OngoingPaymentListUpdate(activity.payment));
        activity.finish();
    }
}
