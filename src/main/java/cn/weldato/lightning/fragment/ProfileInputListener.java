/*
 * Base for the personal center's input dialogs. okClicked sends the text through the subclass's
 * send with an InstantResponseHandler. onSaved runs only from that handler's success.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.utils.DialogUtils;

/**
 * Saves what was entered in one of the personal center's dialogs on the server (profile/update),
 * then shows it.
 */
abstract class ProfileInputListener implements DialogUtils.DefaultInputDialogBackListener {
    /**
     * Package-private, so subclasses can reach the fragment's API and views.
     */
    final PersonalCenterFragment fragment;

    ProfileInputListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    /** Sends the text entered. */
    abstract void send(String content, AsyncHttpResponseHandler<Response> callback);

    /** The server has the text: the screen shows it. */
    abstract void onSaved(String content);

    @Override
    public void okClicked(final String content) {
        // The content goes as entered, with no empty check, so an empty entry is sent too.
        send(content, new InstantResponseHandler<Response>(fragment.progressView, Response.class) {
            @Override
            public void onInstantSuccess(Response entity) {
                onSaved(content);
            }
        });
    }
}
