/*
 * Narrows the base handler's answer to one hook. Subclasses implement onInstantSuccess and get
 * only the parsed entity of a code-0 answer, while showMessage covers every other code.
 */
package cn.weldato.lightning.activity;

import android.content.Context;

import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Callback whose hook runs only for a successful answer (code 0); any other code shows the
 * server's message (in the progress view, or as a toast when there is none).
 */
public abstract class InstantResponseHandler<T> extends AsyncHttpResponseHandler<T> {

    public InstantResponseHandler(NewProgressView progressView, Class<T> entityClass) {
        super(progressView, entityClass);
    }

    public InstantResponseHandler(Context context, Class<T> entityClass) {
        super(context, entityClass);
    }

    /**
     * This is never called for a non-zero code, so implementations can take the request as
     * accepted.
     */
    public abstract void onInstantSuccess(T entity);

    @Override
    public void onSuccess(T entity, int errorCode, String message) {
        // Zero is the only code treated as success; any other value, positive or negative, goes to
        // showMessage.
        if (errorCode == 0) {
            onInstantSuccess(entity);
        } else {
            showMessage(message);
        }
    }
}
