/*
 * Folds the base handler's three outcomes (answer, HTTP error, failed call) into two abstract
 * hooks.
 */
package cn.weldato.lightning.network;

import android.content.Context;

import cn.weldato.lightning.api.ResultException;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;

import java.io.IOException;

import okhttp3.Call;

/**
 * Callback with one hook for a successful answer (code 0) and one for everything else: a business
 * error or HTTP error as a {@link ResultException}, a failed call as its IOException.
 */
public abstract class BaseRequestCallback<T> extends AsyncHttpResponseHandler<T> {

    public BaseRequestCallback(Context context, Class<T> resultType) {
        super(context, resultType);
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(Throwable error);

    @Override
    public void onSuccess(T entity, int errorCode, String message) {
        // Only code 0 reaches onSuccess(T). Any other code becomes a ResultException with that
        // code and message, and the entity is dropped.
        if (errorCode == 0) {
            onSuccess(entity);
        } else {
            onFailure(new ResultException(errorCode, message));
        }
    }

    @Override
    protected void onFailure(Call call, IOException e) {
        onFailure(e);
    }

    @Override
    public void onError(int statusCode, String content) {
        // The HTTP status takes the place a business code would hold, so both arrive as
        // ResultException and differ only by the number.
        onFailure(new ResultException(statusCode, content));
    }
}
