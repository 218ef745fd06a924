package cn.weldato.lightning.net;

import android.content.Context;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.Response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of the earlier version's requests, typed by its subclass (new FReqHandler&lt;TrendList&gt;(...)
 * {...}): a successful answer (code 0) reaches {@link #onReqSucess} as that type, the whole answer
 * for a {@link Response} type, else its data; any other code shows the server's message.
 */
public abstract class FReqHandler<T> extends AsyncHttpResponseHandler<T> {
    private static final Gson GSON = new Gson();

    public FReqHandler(Context context) {
        super(context, null);
    }

    protected void onReqSucess(T result) {
    }

    /** No usable answer: says so. */
    protected void onReqFailed() {
        showMessage(context == null ? null : context.getString(R.string.request_failed));
    }

    @Override
    public void onSuccess(T entity, int errorCode, String message) {
        if (errorCode == 0) {
            onReqSucess(entity);
        } else {
            showMessage(message);
        }
    }

    @Override
    protected T parse(JsonElement json, String body) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        boolean whole = type instanceof Class && Response.class.isAssignableFrom((Class<?>) type);
        JsonElement data = json.isJsonObject() ? json.getAsJsonObject().get("data") : null;
        return GSON.fromJson(whole ? json : data, type);
    }
}
