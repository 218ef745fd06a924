/*
 * Bridges PaymentService's load of local drafts to PaymentOngoingActivity. The loaded list is
 * handed unchanged to requestPayments, so the submitted payments are requested only after the
 * drafts have been read.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.database.PaymentImpl;
import cn.weldato.lightning.service.PaymentService;

import java.util.List;

/**
 * Hands the drafts kept on the device to the ongoing payments screen, which then asks the server
 * for the submitted ones.
 */
class LocalPaymentsListener implements PaymentService.LoadListener {
    private final PaymentOngoingActivity activity;

    LocalPaymentsListener(PaymentOngoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentsLoaded(List<PaymentImpl> payments) {
        activity.requestPayments(payments);
    }
}
