/*
 * Receives the outcome of one request sent by RequestEngine. start runs on the calling thread
 * before the request is queued. Then deliver or deliverFailure runs on the main thread, and each
 * hides the progress view first and calls onFinish last, whatever happened in between. deliver
 * sends a non-2xx status to onError. It reads code and msg from the envelope and the entity
 * through parse, and a parse failure goes to onFailure. The default hooks turn errors into a
 * message in the progress view or a toast.
 */
package cn.weldato.lightning.net;

import android.content.Context;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.view.NewProgressView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;

/**
 * Callback of a backend call. The answer is parsed into the model class given to the constructor
 * and handed to {@link #onSuccess} together with the envelope's code and msg: business errors
 * (code != 0) arrive there too. {@link #onFailure} means no usable answer came, {@link #onError}
 * an HTTP error status. With a progress view, it shows loading while the call runs and, unless a
 * subclass handles them, failures as a message.
 */
public class AsyncHttpResponseHandler<T> {
    /**
     * One Gson instance is shared by every handler.
     */
    private static final Gson GSON = new Gson();

    protected final Context context;
    protected final NewProgressView progressView;
    protected final Class<T> entityClass;

    /**
     * With no progress view, messages appear as a toast in context.
     */
    public AsyncHttpResponseHandler(Context context, Class<T> entityClass) {
        this.context = context;
        this.progressView = null;
        this.entityClass = entityClass;
    }

    public AsyncHttpResponseHandler(NewProgressView progressView, Class<T> entityClass) {
        // A null view leaves both the view and the context null, and then showMessage shows
        // nothing.
        this.context = progressView == null ? null : progressView.getContext();
        this.progressView = progressView;
        this.entityClass = entityClass;
    }

    public void onStart() {
    }

    /**
     * Does nothing by default. Overrides receive business errors here too, so they must check
     * errorCode themselves.
     */
    public void onSuccess(T entity, int errorCode, String message) {
    }

    public void onFailure(String message) {
        showMessage(message);
    }

    public void onError(int statusCode, String content) {
        // Ignores the status and content and shows the fixed request-failed text. With no context
        // the text is null and nothing is shown.
        showMessage(context == null ? null : context.getString(R.string.request_failed));
    }

    public void onFinish() {
    }

    /** Shows text in the progress view, or as a toast when there is none. */
    protected void showMessage(String text) {
        // Null or empty text is dropped. So is any text when there is neither a view nor a
        // context.
        if (text == null || text.length() == 0) {
            return;
        }
        if (progressView != null) {
            progressView.showMessage(text);
        } else if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Package-private and final: the engine calls it once, before the request leaves. Loading
     * shows before the subclass's onStart runs.
     */
    final void start() {
        if (progressView != null) {
            progressView.showLoading();
        }
        onStart();
    }

    /** Hands an answer over; runs on the main thread. */
    void deliver(Call call, int status, String body) {
        // The view is hidden before any hook runs, so a hook can put a message into it.
        if (progressView != null) {
            progressView.hide();
        }
        try {
            // Any status outside 200 to 299 skips parsing. For example, 404 calls onError(404,
            // body).
            if (status < 200 || status >= 300) {
                onError(status, body);
                return;
            }
            int code;
            String msg;
            T entity;
            try {
                JsonElement json = new JsonParser().parse(body);
                // An answer that is not a JSON object, such as an array, gets an empty envelope:
                // code 0 and msg "".
                JsonObject envelope = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
                // A code that is not a number makes getAsInt throw. The catch below turns that
                // into onFailure.
                code = envelope.has("code") ? envelope.get("code").getAsInt() : 0;
                msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
                // Malformed JSON, and any exception thrown by a parse override, ends up in the
                // same onFailure.
                entity = parse(json, body);
            } catch (RuntimeException e) {
                onFailure(context == null ? e.toString() : context.getString(R.string.request_failed));
                return;
            }
            // Called outside the inner try, so an exception thrown by a success hook is not
            // reported as a failure; it propagates once onFinish has run.
            onSuccess(call, entity, code, msg);
        } finally {
            onFinish();
        }
    }

    /** Subclasses whose hooks take the call too override this. */
    protected void onSuccess(Call call, T entity, int code, String msg) {
        onSuccess(entity, code, msg);
    }

    @SuppressWarnings("unchecked")
    protected T parse(JsonElement json, String body) {
        // A null class or String.class returns the raw body unparsed.
        if (entityClass == null || entityClass == String.class) {
            return (T) body;
        }
        return GSON.fromJson(json, entityClass);
    }

    void deliverFailure(Call call, IOException e) {
        if (progressView != null) {
            progressView.hide();
        }
        try {
            onFailure(call, e);
        } finally {
            onFinish();
        }
    }

    /** Subclasses whose hooks take the call too override this. */
    protected void onFailure(Call call, IOException e) {
        // An IOException becomes the network text, or the exception's own text when there is no
        // context.
        onFailure(context == null ? String.valueOf(e) : context.getString(R.string.net_is_not_well));
    }
}
