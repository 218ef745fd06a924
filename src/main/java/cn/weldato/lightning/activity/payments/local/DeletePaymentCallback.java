/*
 * Ends the deletion of a device draft: it hides the activity's progress view, posts an
 * OngoingPaymentListDelete with the payment's id and the local type on the default event bus, and
 * finishes the activity, which is why the callback holds the activity itself.
 */
package cn.weldato.lightning.activity.payments.local;

import cn.weldato.lightning.domain.database.IPayment;
import cn.weldato.lightning.domain.eventobj.OngoingPaymentListDelete;
import cn.weldato.lightning.service.PaymentService;

import de.greenrobot.event.EventBus;

/**
 * The draft is gone from the device: it leaves the ongoing payments and its form closes.
 */
class DeletePaymentCallback implements PaymentService.Callback {
    private final PaymentLocalBaseActivity activity;

    DeletePaymentCallback(PaymentLocalBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone(boolean success) {
        activity.progressView.hide();
        EventBus.getDefault().post(new OngoingPaymentListDelete(activity.payment.getId(), IPayment.TYPE_LOCAL));
        activity.finish();
    }
}
