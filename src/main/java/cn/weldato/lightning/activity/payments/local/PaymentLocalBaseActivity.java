/*
 * Shared base for payment screens backed by local storage: it reports payment type 2, lazily
 * creates a PaymentImpl and deletes the current payment through PaymentService.
 */
package cn.weldato.lightning.activity.payments.local;

import android.view.View;

import cn.weldato.lightning.activity.payments.PaymentBaseActivity;
import cn.weldato.lightning.domain.database.IPayment;
import cn.weldato.lightning.domain.database.PaymentImpl;
import cn.weldato.lightning.service.PaymentService;

public abstract class PaymentLocalBaseActivity extends PaymentBaseActivity implements View
        .OnClickListener {
    /**
     * Created on the first createPayment call; PaymentApplyAddActivity fills it with expense data.
     */
    public PaymentImpl payment2;

    @Override
    public int getPaymentType() {
        return 2;
    }

    @Override
    protected IPayment createPayment() {
        // Lazy creation makes repeated calls return the same instance, so data already put into
        // payment2 is kept.
        if (payment2 == null) {
            payment2 = new PaymentImpl();
        }
        return payment2;
    }

    /**
     * Deletes the base class payment field, not payment2, and shows the progress view before the
     * call.
     */
    protected void deletePayment() {
        PaymentService service = PaymentService.getInstance();
        progressView.show();
        service.delete(payment, new DeletePaymentCallback(this));
    }
}
