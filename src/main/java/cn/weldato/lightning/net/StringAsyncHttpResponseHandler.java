/*
 * Narrows AsyncHttpResponseHandler to String answers and carries one caller-chosen object through
 * to the answer. The progress view and entity class go straight to the base.
 */
package cn.weldato.lightning.net;

import cn.weldato.lightning.view.NewProgressView;

/**
 * Callback that takes the backend's answer as it came, as text. The optional extra is whatever
 * the caller hands along with the call (an id, ids) to read back when the answer arrives.
 */
public class StringAsyncHttpResponseHandler extends AsyncHttpResponseHandler<String> {
    /**
     * Set once. It is null when the two-argument constructor is used.
     */
    protected final Object extra;

    public StringAsyncHttpResponseHandler(NewProgressView progressView, Class<String> entityClass) {
        this(progressView, entityClass, null);
    }

    public StringAsyncHttpResponseHandler(NewProgressView progressView, Class<String> entityClass, Object extra) {
        super(progressView, entityClass);
        this.extra = extra;
    }
}
