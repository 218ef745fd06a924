/*
 * Shows a loading dialog between onStart and onFinish, which the engine calls around every
 * request. T is read from the subclass's type argument to decide what gets parsed.
 */
package cn.weldato.lightning.net;

import android.app.Dialog;
import android.content.Context;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.DialogUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of the older screens that shows a loading dialog while the call runs. A successful
 * answer is published to {@link #onResponsePublish}: the whole answer when T is a {@link Response},
 * else its data; a refusal shows the server's message. T comes from the subclass's declaration.
 */
public class ProgressDialogRequestListener<T> extends InstantResponseHandler<T> {
    private static final Gson GSON = new Gson();
    /**
     * Set in onStart and dismissed in onFinish. start always runs before deliver, so onFinish
     * finds the dialog already set.
     */
    private Dialog dialog;

    public ProgressDialogRequestListener(Context context) {
        super(context, null);
    }

    public void onResponsePublish(T result) {
    }

    @Override
    public void onStart() {
        dialog = DialogUtils.showLoadingDialog(context);
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }

    @Override
    public void onInstantSuccess(T entity) {
        onResponsePublish(entity);
    }

    @Override
    protected T parse(JsonElement json, String body) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // Only a plain class that extends Response counts as a whole envelope. A parameterised
        // type such as List<X> takes the data branch.
        boolean envelope = type instanceof Class && Response.class.isAssignableFrom((Class<?>) type);
        // For example, T = Foo parses the "data" member, and a missing data member gives null. An
        // answer that is not an object makes getAsJsonObject throw, and deliver reports that
        // through onFailure.
        return GSON.fromJson(envelope ? json : json.getAsJsonObject().get("data"), type);
    }
}
