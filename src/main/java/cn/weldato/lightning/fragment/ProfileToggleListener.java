/*
 * Base for the personal center's switches. onToggle sends "1" or "0" through the subclass's send,
 * and any refusal sets the switch back to its earlier state.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;

import com.zcw.togglebutton.ToggleButton;

/**
 * Switches one of the personal center's settings on or off on the server ("1" or "0" with
 * profile/update); when the server refuses, the switch goes back.
 */
abstract class ProfileToggleListener implements ToggleButton.OnToggleChanged {
    final PersonalCenterFragment fragment;

    ProfileToggleListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    /** The switch that goes back on a refusal. */
    abstract ToggleButton toggle();

    /** Sends the setting's new value. */
    abstract void send(String value, AsyncHttpResponseHandler<Response> callback);

    @Override
    public void onToggle(final boolean on) {
        send(on ? "1" : "0", new AsyncHttpResponseHandler<Response>(fragment.progressView, Response.class) {
            @Override
            public void onSuccess(Response entity, int errorCode, String message) {
                // A non-zero error code is routed to onFailure, so server refusals and failed
                // requests share one path.
                if (errorCode != 0) {
                    onFailure(message);
                }
            }

            @Override
            public void onFailure(String message) {
                showMessage(message);
                // The switch is set to the opposite of on, each time with false; for example, a
                // refused turn-on sets it off.
                if (on) {
                    toggle().setToggleOff(false);
                } else {
                    toggle().setToggleOn(false);
                }
            }
        });
    }
}
