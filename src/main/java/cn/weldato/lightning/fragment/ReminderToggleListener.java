/*
 * Gives the shared toggle logic in ProfileToggleListener its switch, tbReminder, and the request
 * that saves the switch's new value for the signed-in user.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.session.UserSession;

import com.zcw.togglebutton.ToggleButton;

/** Switches the e-mail reminders (send_email) on or off on the server; when the server refuses, the switch goes back. */
class ReminderToggleListener extends ProfileToggleListener {

    ReminderToggleListener(PersonalCenterFragment fragment) {
        super(fragment);
    }

    @Override
    ToggleButton toggle() {
        return fragment.tbReminder;
    }

    @Override
    void send(String value, AsyncHttpResponseHandler<Response> callback) {
        // The value goes in the third of the four profile arguments, and the other three are null;
        // the push switch uses the fourth slot.
        fragment.accountApi.updateProfile(UserSession.getUserId(), null, null, value, null, callback);
    }
}
