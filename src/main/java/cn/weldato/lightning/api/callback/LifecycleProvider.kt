/*
 * The contract that a call of the newer client relies on from whoever starts it: a place to
 * dispose of it, a progress flag, and error and message output.
 */
package cn.weldato.lightning.api.callback

import io.reactivex.disposables.CompositeDisposable

/**
 * What a call of the newer client is bound to: its answers end with [disposables], and an error
 * answer goes to [handleServerError] (else [showMessage] shows it); [callProgress] is on while a call
 * that shows its progress runs.
 */
interface LifecycleProvider {
    val disposables: CompositeDisposable

    val callProgress: android.databinding.ObservableBoolean

    /**
     * A true result means the error was dealt with, so showMessage is skipped; json is the
     * answer's raw text.
     */
    fun handleServerError(code: Int, msg: String, json: String): Boolean

    fun showMessage(content: String)
}
