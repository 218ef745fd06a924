/*
 * Splits the base handler's answer into a hook that is always called and a hook for success only,
 * and shows failure messages itself.
 */
package cn.weldato.lightning.network;

import android.content.Context;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Callback of a prepared {@link ApiRequest}: {@link #onSuccess(Object)} gets every answer, then
 * {@link #onSuccessResult(Object)} the successful ones (code 0); another code's message is shown.
 */
public abstract class ResponseCallback<T> extends AsyncHttpResponseHandler<T> {

    public ResponseCallback(Context context, Class<T> entityClass) {
        super(context, entityClass);
    }

    public ResponseCallback(NewProgressView progressView, Class<T> entityClass) {
        super(progressView, entityClass);
    }

    public abstract void onSuccess(T data);

    public abstract void onSuccessResult(T data);

    @Override
    public void onSuccess(T entity, int errorCode, String message) {
        // Order matters here. onSuccess(T) has returned before onSuccessResult starts, and on a
        // nonzero code showMessage runs after it instead.
        onSuccess(entity);
        if (errorCode == 0) {
            onSuccessResult(entity);
        } else {
            showMessage(message);
        }
    }
}
