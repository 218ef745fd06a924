/*
 * On confirmation, asks the server to remove member uid from the current session's company,
 * authorised with the session token. Only on the handler's success does the member edit screen
 * return result 1 and close.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.view.OkBackDialog;

/** Removing the member confirmed: out of the company, back to the member list, which reloads. */
class DeleteUserCallback implements OkBackDialog.OKBackDialogListener {
    private final UserEditActivity activity;

    DeleteUserCallback(UserEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClicked() {
        // The token and company id are read from UserSession at confirmation time; the member id
        // comes from the edit screen.
        ApiClient.getAccountApi().kickUser(UserSession.getToken(), activity.uid, UserSession.getCompanyId(),
                new InstantResponseHandler<Response>(activity.progressView, Response.class) {
                    @Override
                    public void onInstantSuccess(Response entity) {
                        // The result is set before finish, so the list that opened this screen
                        // receives it.
                        activity.setResult(1);
                        activity.finish();
                    }
                });
    }
}
