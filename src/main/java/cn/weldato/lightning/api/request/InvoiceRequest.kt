package cn.weldato.lightning.api.request

import cn.weldato.lightning.api.callback.LifecycleProvider
import cn.weldato.lightning.api2.Payload
import cn.weldato.lightning.domain.protocol.Response
import cn.weldato.lightning.util.GsonProvider

import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * A call of the newer client: the backend's answer, as text, parsed by [type] and handed on as a
 * [Payload] of that text and what it holds.
 *
 * Bound to a model ([bindLifecycle]), the call ends with the model, and only a successful answer
 * (code 0) reaches the subscriber: an error answer goes to the model's handleServerError, else its
 * showMessage shows it, as does a failed call; while it runs, the model's callProgress is on unless
 * [setLoading] said false.
 */
class InvoiceRequest<T>(private val answer: Observable<String>, private val type: TypeToken<T>) : Observable<Payload<T>>() {
    private var provider: LifecycleProvider? = null
    private var showLoading = true
    private var onFinally: (() -> Unit)? = null
    private var onStart: (() -> Unit)? = null

    fun bindLifecycle(provider: LifecycleProvider) = apply { this.provider = provider }
    fun bindTo(provider: LifecycleProvider) = bindLifecycle(provider)
    fun bindUntil(provider: LifecycleProvider) = bindLifecycle(provider)
    fun bindToLifecycle(provider: LifecycleProvider) = bindLifecycle(provider)
    fun bindLifeCircle(provider: LifecycleProvider) = bindLifecycle(provider)
    fun withLifecycle(provider: LifecycleProvider) = bindLifecycle(provider)
    fun registerLife(provider: LifecycleProvider) = bindLifecycle(provider)
    fun attach(provider: LifecycleProvider) = bindLifecycle(provider)
    fun convert(provider: LifecycleProvider) = bindLifecycle(provider)
    fun compose(provider: LifecycleProvider) = bindLifecycle(provider)

    fun setLoading(show: Boolean) = apply { showLoading = show }
    fun showLoading(show: Boolean) = setLoading(show)
    fun setShowLoading(show: Boolean) = setLoading(show)
    fun setQuotaLoading(show: Boolean) = setLoading(show)
    fun showProgress(show: Boolean) = setLoading(show)
    fun showDialog(show: Boolean) = setLoading(show)

    /** What runs when the call starts. */
    fun onStart(action: () -> Unit) = apply { onStart = action }
    fun doOnStart(action: () -> Unit) = onStart(action)

    /** What runs when the call ends, however it ends. */
    fun onFinally(action: () -> Unit) = apply { onFinally = action }
    fun onFinish(action: () -> Unit) = onFinally(action)
    fun doOnFinish(action: () -> Unit) = onFinally(action)

    override fun subscribeActual(observer: Observer<in Payload<T>>) {
        var source = answer.map { Payload<T>(it, GsonProvider.gson().fromJson(it, type.type)) }
        provider?.let { model ->
            source = source.filter { payload -> succeeded(model, payload) }
                    .onErrorResumeNext { error: Throwable ->
                        model.showMessage(error.message ?: "")
                        Observable.empty<Payload<T>>()
                    }
            if (showLoading) {
                source = source.doOnSubscribe { model.callProgress.set(true) }.doFinally { model.callProgress.set(false) }
            }
            if (observer is Disposable) model.disposables.add(observer)
        }
        onStart?.let { action -> source = source.doOnSubscribe { action() } }
        onFinally?.let { action -> source = source.doFinally { action() } }
        source.subscribe(observer)
    }

    private fun succeeded(model: LifecycleProvider, payload: Payload<T>): Boolean {
        val response = payload.domain as? Response ?: return true
        if (response.code == 0) return true
        if (!model.handleServerError(response.code, response.msg ?: "", payload.json)) model.showMessage(response.msg ?: "")
        return false
    }
}
