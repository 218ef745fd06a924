/*
 * Read-only detail screen for a server payment whose id and type both come from the intent. It
 * loads the detail once the base views exist and posts refresh events after an action.
 */
package cn.weldato.lightning.activity.payments.net;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.eventobj.FlushOngoingPaymentList;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.PaymentDetail;
import cn.weldato.lightning.utils.ResUtils;
import de.greenrobot.event.EventBus;

public class PaymentUnEditableActivity extends PaymentUnEditableBaseActivity {
    /**
     * Intent key for the server id of the payment.
     */
    public static final String EXTRA_PAYMENT_ID = "intent_payment_id";
    /**
     * Intent key for the payment type, which feeds loading and actions.
     */
    public static final String EXTRA_VIEW = "intent_view";

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.payment_detail);
    }

    @Override
    protected void initSubclassViews() {
        super.initSubclassViews();
        // Base setup, which also disables editing, runs before loading.
        loadPayment(initViews());
    }

    @Override
    public int initViews() {
        return getIntent().getIntExtra(EXTRA_PAYMENT_ID, -1);
    }


    @Override
    public int getPaymentType() {
        // Returns -1 when the intent carries no type, and that -1 is then sent to the server in
        // loadPayment.
        return getIntent().getIntExtra(EXTRA_VIEW, -1);
    }

    @Override
    protected void onActionPerformed(PaymentDetail.Payment.Action action) {
        // Same refresh events as the editable screen, so lists update after an action.
        EventBus.getDefault().post(new FlushOngoingPaymentList());
        EventBus.getDefault().post(new PageFlushObj(1, false, true));
    }
}
