/*
 * Saves the cashier flag at once by calling updateUserRoles for the member's uid in the session's
 * company. It passes "1" or "0" in the fifth argument and null in the fourth, and
 * UpdateUserCallback handles the reply.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;

import com.zcw.togglebutton.ToggleButton;

/** The cashier switch of a member (pays out approved requests): saved at once. */
class CashierToggleListener implements ToggleButton.OnToggleChanged {
    private final UserEditActivity activity;

    CashierToggleListener(UserEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        ApiClient.getAccountApi().updateUserRoles(UserSession.getToken(), activity.uid, UserSession.getCompanyId(),
                null, on ? "1" : "0", new UpdateUserCallback(activity, activity.progressView, Response.class, null));
    }
}
