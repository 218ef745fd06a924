package cn.weldato.lightning.fragment;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.session.UserSession;

import com.zcw.togglebutton.ToggleButton;

/** Switches the push messages (send_push) on or off on the server; when the server refuses, the switch goes back. */
class PushToggleListener implements ToggleButton.OnToggleChanged {
    private final PersonalCenterFragment fragment;

    PushToggleListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggle(final boolean on) {
        fragment.accountApi.updateProfile(UserSession.getUserId(), null, null, null, on ? "1" : "0",
                new AsyncHttpResponseHandler<Response>(fragment.progressView, Response.class) {
                    @Override
                    public void onSuccess(Response entity, int errorCode, String message) {
                        if (errorCode != 0) {
                            onFailure(message);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showMessage(message);
                        if (on) {
                            fragment.tbPush.setToggleOff(false);
                        } else {
                            fragment.tbPush.setToggleOn(false);
                        }
                    }
                });
    }
}
