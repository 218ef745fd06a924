package cn.ixmevan.basiclib.viewmodel

import android.content.Context

import cn.ixmevan.basiclib.callback.Message

import com.chad.library.adapter.base.entity.MultiItemEntity

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * One row of a list of the newer version: the row type the list's adapter asks for, the
 * data-binding variable it is bound to, and the messages it sends to the screen showing it.
 */
abstract class ItemModel(val mContext: Context) : MultiItemEntity {
    private val sent = PublishSubject.create<Message>()

    val messages: Observable<Message> = sent

    abstract fun variableId(): Int

    fun sendMessage(message: Message) {
        sent.onNext(message)
    }
}
