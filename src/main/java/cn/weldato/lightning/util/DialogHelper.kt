/*
 * Kotlin-friendly wrappers for two dialogs. showInputDialog hands the work to DialogUtils and
 * wraps the entered string in Input before calling action. showPromptDialog builds and shows a
 * support AlertDialog directly; with cancelable false it both blocks dismissal and leaves out
 * Cancel, so OK is the only way out.
 */
package cn.weldato.lightning.util

import android.app.Activity
import android.support.v7.app.AlertDialog
import cn.ixmevan.basiclib.viewmodel.ViewModelHelper
import cn.weldato.lightning.R
import cn.weldato.lightning.component.dialogs.PromptDialog
import cn.weldato.lightning.utils.DialogUtils

/** The newer version's screens' dialogs: a text to enter (the program's input dialog) and a prompt. */
object DialogHelper {

    /** What was entered (the screens read it as text or inputText). */
    class Input(val text: String) {
        /**
         * Another name for text; both give the same string.
         */
        val inputText get() = text
    }

    /**
     * Nothing is returned to wait on: action runs later, from DialogUtils' callback, with the text
     * wrapped as Input.
     */
    fun showInputDialog(activity: Activity, title: String, default: String?, hint: String? = null, action: (Input) -> Unit) =
            DialogUtils.showInputDialog(title, null, hint, default, 0, activity) { action(Input(it)) }

    /** A text with OK (confirmFun) and, when cancelable, Cancel; it is shown and returned. */
    fun showPromptDialog(activity: Activity, content: String, viewModel: ViewModelHelper? = null, cancelable: Boolean = true,
                         confirmFun: () -> Unit = {}, style: PromptDialog.DialogStyle = PromptDialog.DialogStyle.HORIZENTAL): AlertDialog =
            AlertDialog.Builder(activity)
                    .setMessage(content)
                    .setCancelable(cancelable)
                    .setPositiveButton(R.string.prompt_confirm) { _, _ -> confirmFun() }
                    .apply { if (cancelable) setNegativeButton(R.string.prompt_cancel, null) }
                    .show()
}
