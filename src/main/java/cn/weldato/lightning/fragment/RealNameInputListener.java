package cn.weldato.lightning.fragment;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;

/**
 * Saves the real name entered in the personal center's dialog on the server, then shows it there and,
 * through the session, in the title and the drawer.
 */
class RealNameInputListener implements DialogUtils.DefaultInputDialogBackListener {
    private final PersonalCenterFragment fragment;

    RealNameInputListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void okClicked(final String content) {
        fragment.accountApi.updateProfile(UserSession.getUserId(), content, null, null, null,
                new AsyncHttpResponseHandler<Response>(fragment.progressView, Response.class) {
                    @Override
                    public void onSuccess(Response entity, int errorCode, String message) {
                        if (errorCode != 0) {
                            showMessage(message);
                            return;
                        }
                        if (UserSession.loginInfo != null && UserSession.loginInfo.data != null) {
                            UserSession.loginInfo.data.realname = content;
                        }
                        fragment.tvRealName.setText(content);
                        fragment.titleBar.getTitleView().setTitle(content);
                    }
                });
    }
}
