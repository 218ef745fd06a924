/*
 * Fills in ProfileInputListener's two steps for the reminder e-mail: sending it and showing it.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.session.UserSession;

/** Saves the reminder e-mail entered in the personal center's dialog on the server, then shows it. */
class EmailInputListener extends ProfileInputListener {

    EmailInputListener(PersonalCenterFragment fragment) {
        super(fragment);
    }

    @Override
    void send(String content, AsyncHttpResponseHandler<Response> callback) {
        // The e-mail goes in the third argument and the other profile fields are null, for the
        // current user's id.
        fragment.accountApi.updateProfile(UserSession.getUserId(), null, content, null, null, callback);
    }

    @Override
    void onSaved(String content) {
        fragment.tvReminderEmail.setText(content);
    }
}
