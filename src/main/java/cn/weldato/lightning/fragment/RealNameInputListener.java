/*
 * Fills the two hooks of ProfileInputListener. send puts the entered text in the name slot of the
 * profile update, and onSaved copies the same text into the session and the page's views.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.session.UserSession;

/**
 * Saves the real name entered in the personal center's dialog on the server, then shows it there and,
 * through the session, in the title and the drawer.
 */
class RealNameInputListener extends ProfileInputListener {

    RealNameInputListener(PersonalCenterFragment fragment) {
        super(fragment);
    }

    @Override
    void send(String content, AsyncHttpResponseHandler<Response> callback) {
        // The name is the first of the four profile arguments, and the other three stay null.
        fragment.accountApi.updateProfile(UserSession.getUserId(), content, null, null, null, callback);
    }

    @Override
    void onSaved(String content) {
        // The session's login data may not be loaded yet; the null checks then skip only the
        // session copy, and the views below are still updated.
        if (UserSession.loginInfo != null && UserSession.loginInfo.data != null) {
            UserSession.loginInfo.data.realname = content;
        }
        fragment.tvRealName.setText(content);
        // The title bar uses the real name as the page title.
        fragment.titleBar.getTitleView().setTitle(content);
    }
}
