/*
 * Replaces ConfirmExpenseActivity's expenses with the list nested in the reply and redraws the
 * adapter. If the entity, its data or data.data is null, the message is shown and the old list
 * stays. onFinish stops the refresh spinner.
 */
package cn.weldato.lightning.activity;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.ConfirmExpenseList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;

/**
 * The expenses waiting for the user's confirmation: they replace the list.
 */
class ConfirmExpenseListCallback extends AsyncHttpResponseHandler<ConfirmExpenseList> {
    private final ConfirmExpenseActivity activity;

    ConfirmExpenseListCallback(ConfirmExpenseActivity activity, Context context, Class<ConfirmExpenseList> entityClass) {
        super(context, entityClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ConfirmExpenseList entity, int errorCode, String message) {
        if (errorCode != 0 || entity == null || entity.data == null || entity.data.data == null) {
            showMessage(message);
            return;
        }
        activity.expenses.clear();
        activity.expenses.addAll(entity.data.data);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        activity.refreshLayout.setRefreshing(false);
    }
}
