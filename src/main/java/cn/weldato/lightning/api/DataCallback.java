/*
 * Turns the handler's three outcomes into one success and failure pair. A failed call and an HTTP
 * error both reach the same abstract onFailure as a business code that isn't 0. Each failure
 * carries a ResultException, so a subclass writes its error handling once.
 */
package cn.weldato.lightning.api;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;

import java.io.IOException;

import okhttp3.Call;

/**
 * Callback that gets the parsed answer together with the call and the answer's code and message:
 * {@link #onSuccess(Object, Call, Response)} for code 0, {@link #onFailure} for any other code, a
 * failed call (response null) or an HTTP error (call and response null).
 */
public abstract class DataCallback<T> extends AsyncHttpResponseHandler<T> {

    public DataCallback(Context context, Class<T> entityClass) {
        super(context, entityClass);
    }

    public abstract void onSuccess(T data, Call call, Response response);

    public abstract void onFailure(ResultException error, Call call, Response response);

    @Override
    protected void onSuccess(Call call, T entity, int code, String msg) {
        Response response = new Response();
        response.code = code;
        response.msg = msg;
        // Code 0 is the only success; e.g. code 3 with msg "x" reaches onFailure as
        // ResultException(3, "x") with the same Response.
        if (code == 0) {
            onSuccess(entity, call, response);
        } else {
            onFailure(new ResultException(code, msg), call, response);
        }
    }

    @Override
    protected void onFailure(Call call, IOException e) {
        // The code -1 marks a call that got no answer; the message is String.valueOf(e), which is
        // "null" if e is null.
        onFailure(new ResultException(-1, String.valueOf(e)), call, null);
    }

    @Override
    public void onError(int statusCode, String content) {
        // The HTTP status fills the code slot, e.g. status 500 gives ResultException(500,
        // content).
        onFailure(new ResultException(statusCode, content), null, null);
    }
}
