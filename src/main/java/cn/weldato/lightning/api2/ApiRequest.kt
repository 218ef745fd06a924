package cn.weldato.lightning.api2

import cn.weldato.lightning.api.AppConfig
import cn.weldato.lightning.api.BackendApi
import cn.weldato.lightning.api.BackendApi.SubmitBodyApi
import cn.weldato.lightning.api.config.ApiProvider
import cn.weldato.lightning.api.file.FileBody
import cn.weldato.lightning.api.request.InvoiceRequest
import cn.weldato.lightning.api2.RetrofitFactory.create
import cn.weldato.lightning.base.BaseApplication
import cn.weldato.lightning.jni.JNI
import cn.weldato.lightning.util.DeviceInfo
import cn.weldato.lightning.util.GsonProvider
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Chainable builder for a JSON request: collects params, signs them and hands them to an api call.
 * Methods in this class are chainable, the usual starting one is [newJsonInstance].
 */
internal class ApiRequest {
    private var provider: ApiProvider? = null
    private var signer: FileBody? = null

    private val params = JsonObject()

    /**
     * Add a param to the JSON payload
     */
    fun addStringParam(key: String?, value: String?): ApiRequest {
        // Null keys or values are skipped silently, which keeps the builder chainable with
        // optional fields.
        if (key != null && value != null) {
            params.addProperty(key, value)
        }
        return this
    }

    fun addJsonParam(key: String?, value: JsonElement?): ApiRequest {
        if (key != null && value != null) {
            params.add(key, value)
        }
        return this
    }

    fun addIntParam(key: String?, value: Int?): ApiRequest {
        // The value -1 is treated as "not set" and dropped; every other int is sent as a string,
        // e.g. 5 becomes "5".
        if (key != null && value != null && value != -1) {
            params.addProperty(key, "$value")
        }
        return this
    }

    fun addListParam(key: String?, list: List<String>?): ApiRequest {
        if (key != null && list != null) {
            val array = JsonArray()
            list.forEach {
                // Each entry is wrapped as a LocalFileJsonElement rather than a plain string
                // primitive, so what it serialises to depends on that class.
                array.add(LocalFileJsonElement(it))
            }
            params.add(key, array)
        }
        return this
    }

    fun toJson(): String {
        return GsonProvider.gson().toJson(params) ?: ""
    }

    fun jsonObservable(): Observable<String> {
        // toJson runs at subscribe time, so params added after the observable is built but before
        // subscription are still included.
        return Observable.create(ObservableOnSubscribe<String> {
            it.onNext(toJson())
            it.onComplete()
        }).subscribeOn(Schedulers.io())
    }

    fun setSigner(signer: FileBody?): ApiRequest {
        this.signer = signer
        return this
    }

    /**
     * Signs the current params with the native signer and adds the result as `signature`.
     * Keys are taken from all params, values only from the non-null ones.
     */
    fun addSignature(): ApiRequest {
        try {
            // Keys include entries whose value is JSON null but values skip them, so the two
            // arrays can differ in length and stop lining up by index.
            val keys = params.entrySet().map { it.key }.toTypedArray()
            val values = params.entrySet()
                    .filter { !it.value.isJsonNull }
                    .map {
                        // Arrays and objects are signed by their JSON text; asString on them would
                        // throw instead of returning a string.
                        if (it.value.isJsonArray || it.value.isJsonObject) {
                            it.value.toString()
                        } else {
                            it.value.asString
                        }
                    }.toTypedArray()
            val signature = JNI.signature(keys, values)
            // Added after the keys are read, so the signature never covers itself; calling this
            // twice signs the first signature too.
            params.addProperty("signature", signature)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * Passes the params JSON to the given api call; the result is observed on the main thread.
     */
    fun <T> requestJson(type: TypeToken<T>, json: (BackendApi, String) -> Observable<String>): Observable<String> {
        return jsonObservable()
                .flatMap {
                    json(getRequestApi(), it)
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * convert request-call to an InvoiceRequest
     */
    fun <T> typedRequest(type: TypeToken<T>, json: (BackendApi, String) -> Observable<String>): InvoiceRequest<T> {
        return InvoiceRequest(requestJson(type, json), type)
    }

    /** [typedRequest] with the answer's type given as T, as LightningApi's builders give it. */
    inline fun <reified T> typedRequest(noinline json: (BackendApi, String) -> Observable<String>) =
            typedRequest(object : TypeToken<T>() {}, json)

    /** [typedBodyRequest] with the answer's type given as T: the calls that upload files. */
    inline fun <reified T> uploadRequest(noinline json: (SubmitBodyApi, RequestBody) -> Observable<String>) =
            typedBodyRequest(object : TypeToken<T>() {}, json)

    /** [typedFormRequest] with the answer's type given as T: the app update query. */
    inline fun <reified T> appUpdateRequest(noinline json: (BackendApi, Map<String, String>) -> Observable<String>) =
            typedFormRequest(object : TypeToken<T>() {}, json)

    /**
     * convert request-call with body to an InvoiceRequest
     */
    fun <T> typedBodyRequest(type: TypeToken<T>, json: (SubmitBodyApi, RequestBody) -> Observable<String>)
            : InvoiceRequest<T> {
        return InvoiceRequest(requestWithBody(type, json), type)
    }

    /**
     * convert form request-call to an InvoiceRequest
     */
    fun <T> typedFormRequest(type: TypeToken<T>, json: (BackendApi, Map<String, String>) -> Observable<String>)
            : InvoiceRequest<T> {
        return InvoiceRequest(requestForm(type, json), type)
    }

    fun <T> requestForm(type: TypeToken<T>, json: (BackendApi, Map<String, String>) -> Observable<String>): Observable<String> {
        // asString throws for array or object values, so form requests suit only flat string
        // params; duplicate keys cannot occur since params is a JSON object.
        val map = params.entrySet().map { it.key to it.value.asString }.toMap().toMutableMap()
        return json(getRequestApi(), map).observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> requestWithBody(type: TypeToken<T>, json: (SubmitBodyApi, RequestBody) -> Observable<String>): Observable<String> {
        return reqStreamRaw<String>(json)
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun <T> reqStreamRaw(json: (SubmitBodyApi, RequestBody) -> Observable<T>): Observable<T> {
        return jsonObservable()
            .flatMap {
                // A new SubmitBodyApi is created on every emission, and it is not cached like
                // DEFAULT_API.
                val submitBodyApi = create(provider, signer, SubmitBodyApi::class.java)
                // The signed JSON is sent as a text/plain body, not application/json.
                json(submitBodyApi, RequestBody.create(MediaType.parse("text/plain"), it))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getRequestApi(): BackendApi {
        // The shared default is used only when neither a provider nor a signer was set; otherwise
        // a fresh api is built per call.
        return if (provider == null && signer == null) {
            DEFAULT_API
        } else {
            create(provider, signer, type = BackendApi::class.java)
        }
    }

    companion object Defaults {
        /**
         * Built once for the backend the setting names (AppConfig.baseUrl) and shared by all
         * default requests; a backend named later gets its own.
         */
        private val DEFAULT_APIS = java.util.concurrent.ConcurrentHashMap<String, BackendApi>()
        private val DEFAULT_API: BackendApi
            get() = DEFAULT_APIS.getOrPut(AppConfig.baseUrl) { create(null, null, type = BackendApi::class.java) }

        fun newJsonInstance(): ApiRequest {
            return ApiRequest()
                    .addStringParam("timestamp", ((System.currentTimeMillis()) / 1000).toString() + "")
                    .addStringParam("version", "34")
                    .addStringParam("os_type", 2.toString() + "")
                    .addStringParam("os_version", DeviceInfo.osVersion())
                    .addStringParam("udid", DeviceInfo.udid())
                    .addStringParam("device_model", DeviceInfo.deviceModel())
                    .run {
                        @Suppress("DEPRECATION")
                        val loc = BaseApplication.getInstance().resources.configuration.locale.language ?: ""
                        addStringParam("os_language", loc)
                    }
        }
    }
}
