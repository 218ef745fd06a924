/*
 * Handles the reply for the current company. A reply counts as success only when errorCode is 0
 * and data is not null; then the company becomes the session's current company and the
 * WaitCallback is told of success. A bad code, a failure or an HTTP error all end in
 * callback.onFailure.
 */
package cn.weldato.lightning.activity;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.CompanyFuncs;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.session.UserSession;

/**
 * Answer to the current company's role and add-ons: they become the session's current company.
 */
class CompanyFetchCallback extends AsyncHttpResponseHandler<CompanyFuncs> {
    private final LoginWaitActivity waitActivity;
    private final LoginWaitActivity.WaitCallback callback;

    CompanyFetchCallback(Context context, LoginWaitActivity waitActivity, Class<CompanyFuncs> entityClass, LoginWaitActivity.WaitCallback callback) {
        super(context, entityClass);
        this.waitActivity = waitActivity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(CompanyFuncs entity, int errorCode, String message) {
        if (errorCode == 0 && entity.data != null) {
            UserSession.setCurrentCompany(entity.data);
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    @Override
    public void onFailure(String message) {
        // The base class handles the failure first, and the wait callback is told after that.
        super.onFailure(message);
        callback.onFailure();
    }

    @Override
    public void onError(int statusCode, String content) {
        super.onError(statusCode, content);
        callback.onFailure();
    }
}
