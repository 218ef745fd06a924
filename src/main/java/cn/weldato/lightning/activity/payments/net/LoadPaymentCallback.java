/*
 * Fills a server payment's screen from its detail: a non-zero error code or missing data only
 * shows the message; otherwise the detail is stored, the screen redrawn and the buttons and
 * comment field set from its actions.
 */
package cn.weldato.lightning.activity.payments.net;

import android.view.View;

import cn.weldato.lightning.domain.protocol.PaymentDetail;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The payment's detail from the server: the screen shows it, with its attachments, invoices and
 * the buttons of what the viewer may do; an approver (view 1) with something to do also gets the
 * comment field.
 */
class LoadPaymentCallback extends AsyncHttpResponseHandler<PaymentDetail> {
    private final PaymentNetBaseActivity activity;

    LoadPaymentCallback(PaymentNetBaseActivity activity, NewProgressView progressView, Class<PaymentDetail> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PaymentDetail entity, int errorCode, String message) {
        if (errorCode != 0 || entity.data == null) {
            showMessage(message);
            return;
        }
        // Both fields are set before refreshAll so the redraw already sees the new detail.
        activity.payment3 = entity.data;
        activity.payment = entity.data;
        activity.refreshAll();
        activity.invoiceAdapter.setInvoices(entity.data.invoices);
        activity.showActions(entity.data.actions);
        // Null and an empty list both mean nothing to do, so with no actions the comment area is
        // hidden even in view 1.
        boolean canAct = entity.data.actions != null && !entity.data.actions.isEmpty();
        activity.commentArea.setVisibility(activity.getPaymentType() == 1 && canAct ? View.VISIBLE : View.GONE);
    }
}
