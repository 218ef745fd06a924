/*
 * Reacts to a successful delete of a collection. It toasts and posts reload events for the
 * collection list and the income, since the income's totals come from its collections. Then it
 * closes the collection form, which no longer has anything to show.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.eventobj.FlushIncomeUnEditable;
import cn.weldato.lightning.domain.eventobj.FlushTransactionList;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * Answer to deleting a collection: the collections and the income reload and the form closes.
 */
final class DeleteReceiveCallback extends InstantResponseHandler<Response> {
    private final TransactionAddActivity activity;

    DeleteReceiveCallback(TransactionAddActivity activity, NewProgressView progressView, Class<Response> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        ToastUtils.showSuccess(activity);
        // Both lists are told to reload, not just the collection list. The read-only income screen
        // also shows data that depends on the collections.
        EventBus.getDefault().post(new FlushTransactionList());
        EventBus.getDefault().post(new FlushIncomeUnEditable());
        activity.finish();
    }
}
