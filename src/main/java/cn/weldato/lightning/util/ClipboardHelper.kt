/*
 * Static helpers around the system ClipboardManager. copy puts plain text on the clipboard with no
 * label and shows a toast, and its aliases forward to it. checkClipboard reads back the first
 * item's text, giving null when there is no clip or the clip has no items.
 */
package cn.weldato.lightning.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView

import cn.weldato.lightning.utils.ToastUtils

/** The clipboard: a text copied to it (and a toast that says so), and the text it holds. */
class ClipboardHelper {
    /**
     * The members live in the companion, so Kotlin calls them on the class name. Java needs
     * ClipboardHelper.Companion, since none of them is JvmStatic.
     */
    companion object {
        fun copy(context: Context, text: String?) {
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, text))
            ToastUtils.showCopySuccess(context)
        }

        fun copyToClipboard(context: Context, text: String?) = copy(context, text)

        /** A page whose certificate fails: it is not loaded (the web page screen asks). */
        fun handleSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) = handler?.cancel()

        /** The text the clipboard holds now (null: none). */
        fun checkClipboard(context: Context): CharSequence? =
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text
    }

    object ClickHandler {
        fun copyText(context: Context, text: String?) = copy(context, text)
    }
}
