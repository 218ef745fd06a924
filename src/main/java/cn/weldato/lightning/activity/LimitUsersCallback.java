/*
 * Fills LimitAmountActivity from a quota answer. The amount goes into the edit field, and the
 * approvers replace the activity's users list before its views are rebuilt.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.LimitAmountData;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/** A flow's quota: the amount and who must approve above it. */
class LimitUsersCallback extends AsyncHttpResponseHandler<LimitAmountData> {
    private final LimitAmountActivity activity;

    LimitUsersCallback(LimitAmountActivity activity, NewProgressView progressView, Class<LimitAmountData> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(LimitAmountData entity, int errorCode, String message) {
        // A code-0 answer without data is treated like a refusal, so the form keeps what it
        // already showed.
        if (errorCode != 0 || entity.data == null) {
            showMessage(message);
            return;
        }
        activity.amountEdit.setText(entity.data.amount_quota);
        // Clearing before adding stops a reload from duplicating approvers. refreshUserViews comes
        // last so it sees the new list.
        activity.users.clear();
        activity.users.addAll(entity.data.users);
        activity.refreshUserViews();
    }
}
