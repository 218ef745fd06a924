/*
 * After a payment submit succeeds, posts refresh events on the default EventBus and closes a
 * linked expense detail. It deletes the local draft when a new payment was sent from one, and
 * finishes the form. The ongoing payment list is refreshed only after any delete has finished, so
 * it does not show the removed draft.
 */
package cn.weldato.lightning.activity.payments;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.database.IPayment;
import cn.weldato.lightning.domain.eventobj.FlushOngoingPaymentList;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.service.PaymentService;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * Answer of submitting a payment application. A draft kept on the device is then removed (it is
 * on the server now); the payment lists reload, an unconfirmed expense the payment took closes,
 * and so does the form.
 */
public class SubmitCallback<T> extends InstantResponseHandler<T> {
    private final PaymentBaseActivity<?> activity;
    /** Whether a payment already on the server was resubmitted (else a new one was sent). */
    private final boolean isEdit;

    public SubmitCallback(PaymentBaseActivity<?> activity, NewProgressView progressView, Class<T> entityClass,
            boolean isEdit) {
        super(progressView, entityClass);
        this.activity = activity;
        this.isEdit = isEdit;
    }

    @Override
    public void onInstantSuccess(T entity) {
        final EventBus bus = EventBus.getDefault();
        bus.post(new PageFlushObj(PageFlushObj.FLUSH_TODO_EXP_PAGE, false, true));
        // The expense detail is closed and the expense list reloaded only when the payment carries
        // an expense.
        if (activity.getExpenseDetail() != null) {
            bus.post(new EventBusObject(EventBusObject.CODE_FINISH_EXPENSE_INCOME_DETAIL));
            bus.post(new EventBusObject(EventBusObject.CODE_FLUSH_EXPENSE_INCOME_LIST));
        }
        IPayment payment = activity.payment;
        // A new submit of a locally stored payment whose id is not -1 removes that local copy; an
        // edit, or any other payment, only triggers the list refresh.
        if (!isEdit && payment.getType() == IPayment.TYPE_LOCAL && payment.getId() != -1) {
            PaymentService.getInstance().delete(payment, new PaymentService.Callback() {
                @Override
                public void onDone(boolean success) {
                    // Posted whether or not the delete succeeded.
                    bus.post(new FlushOngoingPaymentList());
                }
            });
        } else {
            bus.post(new FlushOngoingPaymentList());
        }
        // finish runs right away, without waiting for the delete callback.
        activity.finish();
    }
}
