/*
 * Handles the personal-center info response by writing the name and e-mail into the fragment's
 * text views and setting both switches from the server's flags.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.domain.protocol.PersonalCenterInfo;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Shows the personal settings the server holds: real name, reminder e-mail and the reminder and push
 * switches ("1" on).
 */
class PersonalCenterInfoCallback extends AsyncHttpResponseHandler<PersonalCenterInfo> {
    private final PersonalCenterFragment fragment;

    PersonalCenterInfoCallback(PersonalCenterFragment fragment, NewProgressView progressView, Class<PersonalCenterInfo> cls) {
        super(progressView, cls);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(PersonalCenterInfo entity, int errorCode, String message) {
        if (errorCode != 0 || entity.data == null) {
            showMessage(message);
            return;
        }
        // A detached fragment drops the response after the error check.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.tvRealName.setText(entity.data.realname);
        fragment.tvReminderEmail.setText(entity.data.email);
        // Only "1" turns a switch on; "0", null or any other value turns it off, with false passed
        // either way.
        if ("1".equals(entity.data.send_email)) {
            fragment.tbReminder.setToggleOn(false);
        } else {
            fragment.tbReminder.setToggleOff(false);
        }
        // Same rule as the reminder switch, applied to push.
        if ("1".equals(entity.data.send_push)) {
            fragment.tbPush.setToggleOn(false);
        } else {
            fragment.tbPush.setToggleOff(false);
        }
    }
}
