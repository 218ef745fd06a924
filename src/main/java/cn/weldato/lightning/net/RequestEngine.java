/*
 * Turns @Post service interfaces into HTTP calls. create returns a proxy that collects a call's
 * arguments into a JSON body, reads any files named by the annotation into base64, and hands the
 * body to post. post adds the token and push headers, calls handler.start, and queues the request.
 * The answer is read on OkHttp's thread, then posted to the main thread, where any new token is
 * stored before the handler sees the answer. postNow is the blocking variant, without headers,
 * used by worker threads.
 */
package cn.weldato.lightning.net;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.weldato.lightning.base.BaseApplication;
import cn.weldato.lightning.common.GlobalConfig;
import cn.weldato.lightning.session.UserSession;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Okio;

/**
 * Sends the service calls of the old layer: each method of a service interface annotated with
 * {@link Post} becomes a POST of a JSON object to {@code <backend>/mobile/v3/<path>}; the answer
 * (the {code, msg, data} envelope) goes to the trailing {@link AsyncHttpResponseHandler} on the
 * main thread. The session token travels in the "token" header both ways.
 */
public final class RequestEngine {
    /** The one setting that points the program at another backend, e.g. one on this machine. */
    public static final String BACKEND_PROPERTY = "lightning.backend";
    /** The backend the code names (api/AppConfig.kt baseUrl). */
    public static final String DEFAULT_BACKEND = "https://www.backend.example";
    /**
     * Used for the session token in both directions: it is sent with each request and read back
     * from each answer.
     */
    public static final String TOKEN_HEADER = "token";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /** Sends an org.json object as the JSON it holds, not as the fields of its class. */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(JSONObject.class, new JsonSerializer<JSONObject>() {
                @Override
                public JsonElement serialize(JSONObject src, Type type, JsonSerializationContext context) {
                    // Serialises the object as text and parses that text back into a JSON tree.
                    return new JsonParser().parse(src.toString());
                }
            })
            .create();
    /**
     * One shared client with 60-second connect, read and write timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * Used to move every callback onto the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RequestEngine() {
    }

    public static String backendUrl() {
        // The property is read on every call, so changing it affects the next request.
        return System.getProperty(BACKEND_PROPERTY, DEFAULT_BACKEND);
    }

    /** A working implementation of a service interface. */
    @SuppressWarnings("unchecked")
    public static <S> S create(Class<S> service) {
        return (S) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // toString, equals and hashCode run on the invocation handler itself and send
                // nothing.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                Post post = method.getAnnotation(Post.class);
                if (post == null) {
                    // Any method without @Post fails straight away instead of sending a request.
                    throw new UnsupportedOperationException(method.toString());
                }
                JsonObject body = new JsonObject();
                AsyncHttpResponseHandler<?> handler = null;
                Parameter[] params = method.getParameters();
                // args is null for a method with no parameters, and then the body stays empty.
                for (int i = 0; args != null && i < args.length; i++) {
                    // Any handler argument is taken as the handler, and if there are several the
                    // last one wins. An xUtils callback is wrapped.
                    if (args[i] instanceof AsyncHttpResponseHandler) {
                        handler = (AsyncHttpResponseHandler<?>) args[i];
                    } else if (args[i] instanceof RequestCallBack) {
                        handler = new RequestCallBackHandler((RequestCallBack<String>) args[i]);
                    } else if (args[i] != null) {
                        JsonElement value = GSON.toJsonTree(args[i]);
                        // The keys are the names that reflection reports, which are argN unless
                        // the class file keeps parameter names.
                        if (Arrays.asList(post.files()).contains(params[i].getName())) {
                            // A file parameter must serialise to a JSON array, or getAsJsonArray
                            // throws out of the proxy call. The array is changed in place before
                            // being added to the body.
                            withFiles(value.getAsJsonArray());
                        }
                        body.add(params[i].getName(), value);
                    }
                }
                // Always returns null, so service methods are written as void. Example:
                // createCompany("Acme", h) POSTs {"name":"Acme"} to company/create.
                post(post.value(), body, handler);
                return null;
            }
        });
    }

    /**
     * Puts into a list the files it names on the device: a path (or file or content address)
     * becomes the file's bytes in base64, an attachment whose uri names one gets them as "file".
     * What the device can't read (a file already on the server) stays as it is.
     */
    private static void withFiles(JsonArray list) {
        for (int i = 0; i < list.size(); i++) {
            JsonElement e = list.get(i);
            // For an object element the "uri" member is read, and any other element is read as the
            // address itself.
            String bytes = read(e.isJsonObject() ? e.getAsJsonObject().get("uri") : e);
            if (bytes != null && e.isJsonObject()) {
                // The object keeps its uri and gains "file". A plain entry is replaced outright,
                // so ["/data/a.jpg"] becomes the file's base64 text.
                e.getAsJsonObject().addProperty("file", bytes);
            } else if (bytes != null) {
                list.set(i, new JsonPrimitive(bytes));
            }
        }
    }

    /** The bytes, in base64, of the file a path or address names on the device; null when it can't be read. */
    private static String read(JsonElement uri) {
        if (uri == null || !uri.isJsonPrimitive()) {
            return null;
        }
        String s = uri.getAsString();
        // A path starting with "/" is opened as a file. Anything else goes through the content
        // resolver, and any exception there, such as an unknown scheme or a missing file, gives
        // null.
        try (InputStream in = s.startsWith("/") ? new FileInputStream(s)
                : BaseApplication.getInstance().getContentResolver().openInputStream(Uri.parse(s))) {
            // The whole file is read into memory before it is encoded.
            return Okio.buffer(Okio.source(in)).readByteString().base64();
        } catch (Exception e) {
            return null;
        }
    }

    /** POSTs body to /mobile/v3/path and waits for the answer's text (off the main thread). */
    public static String postNow(String path, JsonObject body) throws IOException {
        // Sends no token or push header. execute blocks the calling thread, which must not be the
        // main thread.
        Request request = new Request.Builder()
                .url(backendUrl() + "/mobile/v3/" + path)
                .post(RequestBody.create(JSON, GSON.toJson(body)))
                .build();
        try (okhttp3.Response response = CLIENT.newCall(request).execute()) {
            // The HTTP status is ignored, so an error page's text comes back like any other
            // answer.
            return response.body() == null ? "" : response.body().string();
        }
    }

    /** POSTs body to /mobile/v3/path and hands the answer to handler (which may be null). */
    public static void post(String path, JsonObject body, final AsyncHttpResponseHandler<?> handler) {
        Request.Builder request = new Request.Builder()
                .url(backendUrl() + "/mobile/v3/" + path)
                .post(RequestBody.create(JSON, GSON.toJson(body)));
        // The token header is sent only when a non-empty token exists.
        String token = UserSession.getToken();
        if (!TextUtils.isEmpty(token)) {
            request.header(TOKEN_HEADER, token);
        }
        if (!TextUtils.isEmpty(GlobalConfig.registrationId)) {
            // The push registration id is sent only once one is known.
            request.header("push-token", GlobalConfig.registrationId);
        }
        if (handler != null) {
            // Runs on the caller's thread before the request is queued, so loading shows at once.
            handler.start();
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != null) {
                            handler.deliverFailure(call, e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call call, okhttp3.Response response) throws IOException {
                final int status = response.code();
                final String issued = response.header(TOKEN_HEADER);
                // The body is read here on OkHttp's thread, because string() does I/O, and the
                // response is then closed.
                final String text = response.body() == null ? "" : response.body().string();
                response.close();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // The new token is stored before the handler runs, so a request made from
                        // the handler already uses it. This happens even when there is no handler.
                        if (issued != null) {
                            UserSession.token = issued;
                        }
                        if (handler != null) {
                            handler.deliver(call, status, text);
                        }
                    }
                });
            }
        });
    }
}
