/*
 * Narrows AsyncHttpResponseHandler's three outcomes to two hooks for subclasses. Every failure,
 * whatever its source, becomes a BaseResp, so a single onFailure(BaseResp) override handles them
 * all. A business error keeps the server's code and message, a failed call gets code -1, and an
 * HTTP error gets its status code and response body.
 */
package cn.weldato.lightning.api;

import android.app.Activity;

import cn.weldato.lightning.domain.protocol.BaseResp;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Callback for a screen: {@link #onSuccess(Object)} gets a successful answer (code 0); a business
 * error, a failed call or an HTTP error is hinted to the user (in the progress view, else as a
 * toast) and then handed to {@link #onFailure(BaseResp)}.
 */
public class ActivityHintResponseHandler<T> extends AsyncHttpResponseHandler<T> {

    public ActivityHintResponseHandler(Activity activity, Class<T> entityClass) {
        super(activity, entityClass);
    }

    public ActivityHintResponseHandler(Activity activity, NewProgressView progressView, Class<T> entityClass) {
        super(progressView, entityClass);
    }

    /**
     * Empty by default, so a subclass overrides only the hooks it needs.
     */
    protected void onSuccess(T tRespose) {
    }

    protected void onFailure(BaseResp resp) {
    }

    @Override
    public void onSuccess(T entity, int errorCode, String message) {
        if (errorCode == 0) {
            onSuccess(entity);
        } else {
            showMessage(message);
            onFailure(failure(errorCode, message));
        }
    }

    @Override
    public void onFailure(String message) {
        // The parent's own handling runs first, then the hook.
        super.onFailure(message);
        onFailure(failure(-1, message));
    }

    @Override
    public void onError(int statusCode, String content) {
        super.onError(statusCode, content);
        onFailure(failure(statusCode, content));
    }

    private static BaseResp failure(int code, String message) {
        BaseResp resp = new BaseResp();
        resp.code = code;
        resp.msg = message;
        return resp;
    }
}
