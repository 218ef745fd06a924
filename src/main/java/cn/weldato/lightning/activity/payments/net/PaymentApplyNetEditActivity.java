/*
 * Editable screen for a payment stored on the server. It takes the payment id from the intent,
 * loads the detail once the base views exist, and after an action posts events so other payment
 * lists refresh.
 */
package cn.weldato.lightning.activity.payments.net;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.eventobj.FlushOngoingPaymentList;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.PaymentDetail;
import cn.weldato.lightning.utils.ResUtils;
import de.greenrobot.event.EventBus;

public class PaymentApplyNetEditActivity extends PaymentNetBaseActivity implements View
        .OnClickListener {
    /**
     * Intent key for the server id of the payment.
     */
    public static final String EXTRA_PAYMENT_ID = "intent_payment_id";

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.payment_apply);
    }

    @Override
    public int getPaymentType() {
        // Fixed type code 2, the same value the local screens report.
        return 2;
    }

    @Override
    protected void initSubclassViews() {
        // The base setup runs first so the history row and invoice list exist before the loaded
        // data arrives.
        super.initSubclassViews();
        loadPayment(initViews());
    }

    @Override
    public int initViews() {
        // Returns -1 when the intent carries no id.
        return getIntent().getIntExtra(EXTRA_PAYMENT_ID, -1);
    }

    @Override
    protected void onActionPerformed(PaymentDetail.Payment.Action action) {
        // Two events are posted so lists of ongoing payments and pages subscribed on EventBus
        // reload.
        EventBus.getDefault().post(new FlushOngoingPaymentList());
        EventBus.getDefault().post(new PageFlushObj(1, false, true));
    }
}
