/*
 * Shared view model layer that turns UI requests (load more, refresh, text messages, OK dialogs)
 * into Message objects with negative codes sent through sendMessage, and maps three server error
 * codes to such messages. Many methods are aliases of showOk, flushLastPage or the callProgress
 * loading flag. flushLastPage and setExtra only store state. onDestroy reads it and, if flushing
 * was requested, returns the stored extra to the opener through sendResult, so both must be called
 * before the page is destroyed.
 */
package cn.weldato.lightning.viewmodel.base

import android.content.Context
import android.content.Intent

import cn.ixmevan.basiclib.callback.Message
import cn.ixmevan.basiclib.viewmodel.ViewModelHelper
import cn.weldato.lightning.api.callback.LifecycleProvider
import cn.weldato.lightning.domain.protocol.KickedResponse
import cn.weldato.lightning.util.GsonProvider

open class ViewModelUtils(
        mContext: Context, mIntent: Intent = Intent()
): ViewModelHelper(mContext, mIntent),
        LifecycleProvider {

    /**
     * Both fields are read only in onDestroy. flushLastPage(false) cancels an earlier request. If
     * setExtra was never called, the result carries null.
     */
    private var shouldFlush = false
    private var pendingExtra: Any? = null
    
    override fun onLoadMore() {
        sendMessage(Message(-3))
    }

    override fun onRefresh() {
        sendMessage(Message(-4))
    }

    override fun showMessage(content: String) {
        sendMessage(Message(-5, content))
    }

    fun showOk(s: String? = null, function: (() -> Unit)? = null) {
        // The payload is a Pair of text and callback, either of which may be null. The
        // two-argument showMessage, showSuccess, notifySuccess, showDialog and showResult all end
        // up here.
        sendMessage(Message(-6, s to function))
    }

    /** A message that runs [onDismiss] when the user has read it. */
    fun showMessage(content: String, onDismiss: () -> Unit) = showOk(content, onDismiss)

    fun showSuccess(s: String? = null, function: (() -> Unit)? = null) = showOk(s, function)

    fun notifySuccess(function: (() -> Unit)? = null) = showOk(null, function)

    fun showDialog(s: String? = null, dialogListener: (() -> Unit)? = null) = showOk(s, dialogListener)

    /** Runs what a successful answer asks for (a bound call hands on successful answers only). */
    fun handleResponse(onSuccess: () -> Unit) = onSuccess()

    fun handleResult(onSuccess: () -> Unit) = onSuccess()

    fun showLoading() = callProgress.set(true)

    fun setLoading() = showLoading()

    fun hideLoading() = callProgress.set(false)

    /** Sends an event to the model of the page that opened this one. */
    fun sendEvent(data: Any? = null, action: Int = Int.MIN_VALUE) = sendResult(data, action)

    /**
     * T is reified, so the body is inlined at each call site; the value comes from sender.getData
     * with the given default.
     */
    inline fun <reified T : Any?> getIntentExtra(key: String, default: T? = null): T? = sender.getData(key, default)

    inline fun <reified T : Any> startPage(vararg params: Pair<String, Any?>) = startActivity(T::class.java, *params)

    fun flushLastPage(shouldFlush: Boolean = true) {
        this.shouldFlush = shouldFlush
    }

    fun notifyResult() = flushLastPage()

    fun notifyRefresh() = flushLastPage()

    /**
     * Only the last value set is kept.
     */
    fun setExtra(extra: Any) {
        this.pendingExtra = extra
    }

    override fun onDestroy() {
        super.onDestroy()
        // hand the stored extra back with code -1 when flushing was requested
        if (shouldFlush) {
            sendResult(pendingExtra, -1)
        }
    }

    override fun handleServerError(
            code: Int, msg: String, json: String
    ): Boolean {
        // Returns true for the three codes handled below and false for any other code.
        when (code) {
            40005 -> {
                sendMessage(Message(-87))
                return true
            }
            40042 -> {
                // For this code the raw json body, not msg, is parsed as a KickedResponse, and the
                // company of its error is sent in the message.
                val userKicked = GsonProvider.gson()
                        .fromJson(json, KickedResponse::class.java)
                sendMessage(Message(-88, userKicked.error.company))
                return true
            }
            40028 -> {
                // For this code the server's msg text is passed on unchanged.
                sendMessage(Message(-113, msg))
                return true
            }
            else -> {}
        }
        return false
    }

    companion object {
        /**
         * Calls showOk on the given model with no text, so only the optional action is handed on.
         */
        fun showResult(model: ViewModelUtils, action: (() -> Unit)? = null) = model.showOk(null, action)
    }
}
