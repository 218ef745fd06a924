/*
 * Adapts the shared handler to the older success and failure pair of hooks. The entity class is
 * found through reflection instead of a constructor argument.
 */
package cn.weldato.lightning.net;

import android.content.Context;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;

/**
 * Callback of the older screens: a successful answer (the whole answer, as T, which the
 * subclass's declaration names) goes to {@link #onReqSucess}; a refusal shows the server's message,
 * and no answer at all goes to {@link #onReqFailed}.
 */
public abstract class FReqHandler<T> extends InstantResponseHandler<T> {
    private static final Gson GSON = new Gson();

    public FReqHandler(Context context) {
        // The entity class is passed as null because the parse override below works out the type.
        super(context, null);
    }

    protected abstract void onReqSucess(T result);

    /**
     * Shows the request-failed text. Subclasses may override this to react differently.
     */
    protected void onReqFailed() {
        showMessage(context.getString(R.string.request_failed));
    }

    @Override
    public void onInstantSuccess(T entity) {
        onReqSucess(entity);
    }

    @Override
    public void onFailure(String message) {
        // Whatever message arrived is dropped in favour of onReqFailed.
        onReqFailed();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T parse(JsonElement json, String body) {
        // Reads T from this object's direct superclass. For new FReqHandler<Foo>(ctx){...} that
        // gives Foo. A parameterised argument such as List<Foo> fails the cast, and deliver turns
        // that into onFailure and then onReqFailed.
        Class<T> type = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return GSON.fromJson(json, type);
    }
}
