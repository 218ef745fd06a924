/*
 * Each flip of the switch sends updateUserRoles at once, with "1" for on and "0" for off, for the
 * member whose uid the edit screen holds in the current company. UpdateUserCallback handles the
 * answer.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;

import com.zcw.togglebutton.ToggleButton;

/** The observer switch of a member (sees all the company's accounts): saved at once. */
class ObserverToggleListener implements ToggleButton.OnToggleChanged {
    private final UserEditActivity activity;

    ObserverToggleListener(UserEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        ApiClient.getAccountApi().updateUserRoles(UserSession.getToken(), activity.uid, UserSession.getCompanyId(),
                on ? "1" : "0", null, new UpdateUserCallback(activity, activity.progressView, Response.class, null));
    }
}
