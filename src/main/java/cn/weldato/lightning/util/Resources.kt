/*
 * Shortcuts to resources through ResUtils and the application context CONTEXT, plus small
 * formatting and observable helpers. The Any extensions ignore their receiver, so they can be
 * called from a model or a view alike.
 */
package cn.weldato.lightning.util

import android.content.Context
import android.databinding.Observable
import android.graphics.drawable.Drawable

import cn.weldato.lightning.utils.ResUtils
import cn.weldato.lightning.utils.StringUtils

/** The text of a string resource (the program's ResUtils). */
fun stringRes(id: Int): String = ResUtils.getString(id)

/** The value of a colour resource (the program's ResUtils). */
fun colorRes(id: Int): Int = ResUtils.getColor(id)

fun drawableRes(id: Int): Drawable? = ResUtils.getDrawable(id)

/**
 * getDimension gives the size in pixels for this device, as a float.
 */
fun dimenRes(id: Int): Float = CONTEXT.resources.getDimension(id)

/* The same, called on a model or a context. */
fun Any.stringRes(id: Int): String = ResUtils.getString(id)
fun Any.resString(id: Int): String = ResUtils.getString(id)
fun Any.getString(id: Int): String = ResUtils.getString(id)
fun Any.resColor(id: Int): Int = ResUtils.getColor(id)
fun Any.getDrawable(id: Int): Drawable? = ResUtils.getDrawable(id)
fun Any.drawable(id: Int): Drawable? = ResUtils.getDrawable(id)
fun Any.dp(value: Int): Int = ResUtils.dp2px(value)

/** The application's context. */
val CONTEXT: Context get() = ResUtils.getContext()

/** An amount as the program shows it. */
fun String?.formatAmount(): String = StringUtils.formatAmount(this)

/** A flow chart's is_default: 1 is the system's own. */
fun Int.isSystemDefault() = this == 1

/** Runs the block on each change; returns the callback, to remove it later. */
fun Observable.addOnChangedCallback(block: () -> Unit): Observable.OnPropertyChangedCallback {
    // The callback fires for every property id of the observable, not just one. Keep the returned
    // object to pass to removeOnPropertyChangedCallback.
    val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) = block()
    }
    addOnPropertyChangedCallback(callback)
    return callback
}
