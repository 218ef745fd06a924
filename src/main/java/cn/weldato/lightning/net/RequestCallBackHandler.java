/*
 * Wraps an xUtils RequestCallBack so it can travel through the same engine as the other handlers.
 * It forwards every outcome to that callback and shows nothing itself.
 */
package cn.weldato.lightning.net;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Hands a backend answer, as text, to an xUtils RequestCallBack: the callback type some report
 * screens pass to a service.
 */
public final class RequestCallBackHandler extends AsyncHttpResponseHandler<String> {
    private final RequestCallBack<String> callback;

    public RequestCallBackHandler(RequestCallBack<String> callback) {
        // There is no context or view, so the inherited showMessage never shows anything. All the
        // outcome hooks are forwarded anyway.
        super((Context) null, String.class);
        this.callback = callback;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onSuccess(String body, int errorCode, String message) {
        // The body arrives unparsed because the class is String.class. It is passed along with the
        // envelope code.
        callback.onSuccess(new ResponseInfo<String>(errorCode, body));
    }

    @Override
    public void onFailure(String message) {
        // 0 stands for "no HTTP status", since no answer came.
        callback.onFailure(new HttpException(0, message), message);
    }

    @Override
    public void onError(int statusCode, String content) {
        callback.onFailure(new HttpException(statusCode, content), content);
    }
}
