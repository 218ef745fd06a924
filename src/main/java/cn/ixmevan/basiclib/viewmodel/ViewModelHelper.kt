package cn.ixmevan.basiclib.viewmodel

import android.content.Context
import android.content.Intent
import android.databinding.ObservableBoolean

import cn.ixmevan.basiclib.callback.Message
import cn.ixmevan.basiclib.callback.ViewModelContract
import cn.weldato.lightning.activity_bridge.ActivityHandler
import cn.weldato.lightning.activity_bridge.DataReceiverSender
import cn.weldato.lightning.activity_bridge.EventTargetPool

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * The base of the newer version's screen models. Its screen (a fragment, see BaseFragment) calls
 * the lifecycle hooks and shows what the model sends: [Message]s, code -127 closing the page and
 * -126 opening the Intent it carries. The model reads its page's extras through [sender] and sends
 * events back to the model that opened the page through the same.
 */
open class ViewModelHelper(val mContext: Context, intent: Intent = Intent()) : ViewModelContract {
    private val sent = PublishSubject.create<Message>()

    override val messages: Observable<Message> = sent

    /** The page's intent and the bridge of the model that opened it. */
    val sender = DataReceiverSender(intent)

    /** The calls that end with this model. */
    val disposables = CompositeDisposable()

    /** Whether a call that shows its progress runs now. */
    val loading = ObservableBoolean(false)

    private val bridge = ActivityHandler.bridgeOf(this)

    override fun onInit() {
        onCreate()
    }

    override fun onViewCreated() {
        initData()
    }

    override fun onRelease() {
        onDestroy()
        disposables.clear()
        bridge?.let { EventTargetPool.unregister(it) }
    }

    open fun onCreate() {}

    open fun onStart() {}

    open fun onResume() {}

    open fun afterResume() {}

    open fun onPause() {}

    open fun onStop() {}

    open fun onDestroy() {}

    open fun onHiddenChanged(hidden: Boolean) {}

    /** An event of the host activity (a page it opened has answered). */
    open fun onActivityEvent() {}

    /** Loads what the page shows. */
    open fun initData() {}

    open fun onRefresh() {}

    open fun onLoadMore() {}

    open fun onBackPressed() {
        finish()
    }

    open fun canExit() = true

    open fun showMessage(content: String) {}

    /** An error answer of the backend; true when the model has dealt with it. */
    open fun handleServerError(code: Int, msg: String, json: String) = false

    fun sendMessage(message: Message) {
        sent.onNext(message)
    }

    /** Opens a page with the given extras; the page can send events back to this model. */
    fun startActivity(cls: Class<*>, vararg params: Pair<String, Any?>) {
        sendMessage(Message(-126, ActivityHandler.intentOf(mContext, cls, bridge, *params)))
    }

    /** Sends an event to the model of the page that opened this one. */
    fun sendResult(data: Any? = null, action: Int = Int.MIN_VALUE) {
        sender.sendMessageToLast(data, action)
    }

    open fun finish() {
        sendMessage(Message(-127))
    }

    fun getString(id: Int): String = mContext.getString(id)
}
