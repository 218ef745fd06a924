/*
 * On the dialog's OK, sends the entered text as the real name through the account API, passing
 * null for the other profile fields. On success it writes the name into the session's login info,
 * the real-name text and the scrolling title.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;

/**
 * Saves the real name entered in the personal center's dialog on the server, then shows it there and,
 * through the session, in the title and the drawer.
 */
class RealNameUpdateCallback implements DialogUtils.DefaultInputDialogBackListener {
    private final PersonalCenterActivity activity;

    RealNameUpdateCallback(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClicked(final String content) {
        ApiClient.getAccountApi().updateProfile(UserSession.getUserId(), content, null, null, null,
                new InstantResponseHandler<Response>(activity, Response.class) {
                    @Override
                    public void onInstantSuccess(Response entity) {
                        // Assumes UserSession.loginInfo and its data are present. Nothing on
                        // screen changes until the server accepts the name.
                        UserSession.loginInfo.data.realname = content;
                        activity.realnameText.setText(content);
                        activity.centerScrollableText.setTitle(content);
                    }
                });
    }
}
