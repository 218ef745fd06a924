/*
 * Handles a confirmed company dissolution. It clears the send-code state and the current company,
 * finishes every open screen, and starts LoginWaitActivity.
 */
package cn.weldato.lightning.activity.disconnectedcompany;

import android.app.Activity;
import android.content.Intent;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.activity.LoginWaitActivity;
import cn.weldato.lightning.base.BaseActivity;
import cn.weldato.lightning.domain.protocol.DisconnectedCompany;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The company is dissolved: it is no longer the current one, and the app starts over from the
 * wait page, which signs in to another company of the user or offers to create or join one.
 */
class LogoutCallback extends InstantResponseHandler<DisconnectedCompany> {
    private final Activity activity;

    LogoutCallback(Activity activity, NewProgressView progressView, Class<DisconnectedCompany> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(DisconnectedCompany entity) {
        // The static send-code state is reset, so a later dissolve attempt starts with no
        // countdown and no stored code.
        DisconnectedCompanySendCodeActivity.lastSendTime = 0;
        DisconnectedCompanySendCodeActivity.companyCode = "";
        // The current company is cleared before the screens close, so nothing reopened afterwards
        // still sees the dissolved company as current.
        UserSession.setCurrentCompany(null);
        // All screens are finished before the wait page starts, so it becomes the only screen.
        BaseActivity.finishAll();
        activity.startActivity(new Intent(activity, LoginWaitActivity.class));
    }
}
