/*
 * Gives the shared toggle logic in ProfileToggleListener its switch, tbPush, and the request that
 * saves the switch's new value for the signed-in user.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.session.UserSession;

import com.zcw.togglebutton.ToggleButton;

/** Switches the push messages (send_push) on or off on the server; when the server refuses, the switch goes back. */
class PushToggleListener extends ProfileToggleListener {

    PushToggleListener(PersonalCenterFragment fragment) {
        super(fragment);
    }

    @Override
    ToggleButton toggle() {
        return fragment.tbPush;
    }

    @Override
    void send(String value, AsyncHttpResponseHandler<Response> callback) {
        // The value goes in the fourth of the four profile arguments, and the other three are
        // null; the reminder switch uses the third slot instead.
        fragment.accountApi.updateProfile(UserSession.getUserId(), null, null, null, value, callback);
    }
}
