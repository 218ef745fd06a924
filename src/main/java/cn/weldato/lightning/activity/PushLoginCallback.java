/*
 * Ends the login wait for a push-opened session. With a good answer, the company becomes current
 * in UserSession and the wait page finishes after its delay. An error code, missing data, a
 * request failure or an HTTP error all call proceedAfterLogin instead. Both paths receive
 * startTime.
 */
package cn.weldato.lightning.activity;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.CompanyFuncs;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.session.UserSession;

/**
 * Answer to loading the company a push message is about: it becomes the current company and the
 * wait page goes on to home with the push data; if it can't be had, the saved company is used.
 */
class PushLoginCallback extends AsyncHttpResponseHandler<CompanyFuncs> {
    private final LoginWaitActivity waitActivity;
    /**
     * The moment the wait began, passed on so the wait page can time its delay from it.
     */
    private final long startTime;

    PushLoginCallback(Context context, LoginWaitActivity waitActivity, Class<CompanyFuncs> entityClass, long startTime) {
        super(context, entityClass);
        this.waitActivity = waitActivity;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(CompanyFuncs entity, int errorCode, String message) {
        if (errorCode == 0 && entity.data != null) {
            UserSession.setCurrentCompany(entity.data);
            // Only this branch sets the company; the other paths leave the session's current
            // company as it was.
            waitActivity.finishAfterDelay(startTime);
        } else {
            waitActivity.proceedAfterLogin(startTime);
        }
    }

    @Override
    public void onFailure(String message) {
        // A network failure takes the same fallback as a bad answer, so the wait page moves on
        // either way.
        waitActivity.proceedAfterLogin(startTime);
    }

    @Override
    public void onError(int statusCode, String content) {
        waitActivity.proceedAfterLogin(startTime);
    }
}
