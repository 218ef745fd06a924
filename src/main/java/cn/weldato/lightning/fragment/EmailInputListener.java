package cn.weldato.lightning.fragment;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;

/** Saves the reminder e-mail entered in the personal center's dialog on the server, then shows it. */
class EmailInputListener implements DialogUtils.DefaultInputDialogBackListener {
    private final PersonalCenterFragment fragment;

    EmailInputListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void okClicked(final String content) {
        fragment.accountApi.updateProfile(UserSession.getUserId(), null, content, null, null,
                new AsyncHttpResponseHandler<Response>(fragment.progressView, Response.class) {
                    @Override
                    public void onSuccess(Response entity, int errorCode, String message) {
                        if (errorCode != 0) {
                            showMessage(message);
                            return;
                        }
                        fragment.tvReminderEmail.setText(content);
                    }
                });
    }
}
