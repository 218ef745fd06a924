/*
 * Handles the server's answer to an action the user chose: the base handler gets the progress view
 * and response class, and on success the activity learns which action was done, then closes.
 */
package cn.weldato.lightning.activity.payments.net;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.PaymentDetail;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer of an action on the payment: the lists that show it reload and the screen closes.
 */
class ActionResponseCallback extends InstantResponseHandler<Response> {
    private final PaymentNetBaseActivity activity;
    private final PaymentDetail.Payment.Action action;

    ActionResponseCallback(PaymentNetBaseActivity activity, NewProgressView progressView, Class<Response> entityClass,
            PaymentDetail.Payment.Action action) {
        super(progressView, entityClass);
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        // Called before finish so the activity can react to the action while still open.
        activity.onActionPerformed(action);
        activity.finish();
    }
}
