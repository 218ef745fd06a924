/*
 * Answer to recording a collection. It shows a toast and posts reload events for the collections,
 * the income and the ongoing incomes. When the form came from an unconfirmed income, it posts more
 * events and closes the screens that led here. Then it closes the form.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.eventobj.FlushIncomeUnEditable;
import cn.weldato.lightning.domain.eventobj.FlushOngoingEarningList;
import cn.weldato.lightning.domain.eventobj.FlushTransactionList;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * Answer to recording a collection: the collections, the income and the incomes reload. One that
 * reconciled an unconfirmed income also reloads the unconfirmed list and the to-do count and closes
 * the screens that led here (the unconfirmed income's detail, the income chooser).
 */
final class SaveReceiveCallback extends InstantResponseHandler<Response> {
    private final TransactionAddActivity activity;

    SaveReceiveCallback(TransactionAddActivity activity, NewProgressView progressView, Class<Response> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        ToastUtils.showSuccess(activity);
        EventBus bus = EventBus.getDefault();
        // These three reloads always happen, because any collection changes the income's received
        // amount.
        bus.post(new FlushTransactionList());
        bus.post(new FlushIncomeUnEditable());
        bus.post(new FlushOngoingEarningList());
        // The extra events are sent only when the form was opened from an unconfirmed income, the
        // same condition SaveClickListener uses to pass its id.
        if (activity.unIncomeDetail != null) {
            bus.post(new EventBusObject(EventBusObject.CODE_FLUSH_EXPENSE_INCOME_LIST));
            bus.post(new EventBusObject(EventBusObject.CODE_FLUSH_INCOME_TODO_COUNT));
            bus.post(new EventBusObject(EventBusObject.CODE_FINISH_EXPENSE_INCOME_DETAIL));
            bus.post(new EventBusObject(EventBusObject.FINISH_EARNING_ONGOING));
        }
        // The form is closed after every event has been posted.
        activity.finish();
    }
}
