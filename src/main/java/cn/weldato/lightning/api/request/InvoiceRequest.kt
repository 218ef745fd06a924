package cn.weldato.lightning.api.request

import cn.weldato.lightning.api2.Payload
import cn.weldato.lightning.util.GsonProvider

import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.Observer

/**
 * A call of the newer client: the backend's answer, as text, parsed by [type] and handed on as a
 * [Payload] of that text and what it holds.
 */
class InvoiceRequest<T>(private val answer: Observable<String>, private val type: TypeToken<T>) : Observable<Payload<T>>() {

    override fun subscribeActual(observer: Observer<in Payload<T>>) {
        answer.map { Payload<T>(it, GsonProvider.gson().fromJson(it, type.type)) }.subscribe(observer)
    }
}
