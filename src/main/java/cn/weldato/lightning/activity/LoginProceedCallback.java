/*
 * Carries the moment the wait began, so finishAfterDelay measures from that same moment whether
 * the company loads directly or only after a fresh login.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.session.UserSession;

/**
 * After the company's functions are loaded the wait page goes on to home; when the saved company
 * can't be loaded, the user's companies are loaded afresh instead.
 */
class LoginProceedCallback implements LoginWaitActivity.WaitCallback {
    private final LoginWaitActivity activity;
    private final long startTime;

    LoginProceedCallback(LoginWaitActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess() {
        activity.finishAfterDelay(startTime);
    }

    @Override
    public void onFailure() {
        // The same start time is passed on, so the total wait still counts from the first attempt.
        UserSession.login(activity, new CompanyLoginCallback(activity, null, startTime), false);
    }
}
