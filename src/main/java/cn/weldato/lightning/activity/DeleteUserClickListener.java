/*
 * Edits only the local approver list and then redraws it; nothing reaches the server from this
 * listener.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.domain.protocol.LimitAmountData;

/** Takes one person off the quota's approvers (saved with the quota). */
class DeleteUserClickListener implements View.OnClickListener {
    private final LimitAmountActivity activity;
    private final LimitAmountData.Data.User user;

    DeleteUserClickListener(LimitAmountActivity activity, LimitAmountData.Data.User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // remove(Object) drops the first entry equal to this user; after a second tap the user is
        // already gone, the list stays unchanged and the rows are simply redrawn.
        activity.users.remove(user);
        activity.refreshUserViews();
    }
}
