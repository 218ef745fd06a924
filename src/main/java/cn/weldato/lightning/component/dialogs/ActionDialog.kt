package cn.weldato.lightning.component.dialogs

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import cn.weldato.lightning.util.dp

/**
 * A dialog of a title, a text and its choices ([DialogItem]), one under the other: a choice runs
 * its action with the dialog (a choice without one closes it). The screens set each part under
 * two or three names.
 */
class ActionDialog(private val context: Context) {
    private val dialog = Dialog(context)
    private val titleView = TextView(context).apply { textSize = 17f }
    private val contentView = TextView(context)
    private val choices = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        dialog.setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20), dp(16), dp(20), dp(8))
            addView(titleView)
            addView(contentView)
            addView(choices)
        })
    }

    fun title(title: String?) = apply { titleView.text = title }
    fun setTitle(title: String?) = title(title)
    fun withTitle(title: String?) = title(title)

    fun content(content: String?) = apply { contentView.text = content }
    fun setContent(content: String?) = content(content)
    fun withMessage(content: String?) = content(content)

    fun items(items: List<DialogItem>) = apply {
        choices.removeAllViews()
        for (item in items) {
            choices.addView(TextView(context).apply {
                text = item.text
                if (item.textColor != 0) setTextColor(item.textColor)
                gravity = Gravity.CENTER
                setPadding(dp(12), dp(12), dp(12), dp(12))
                setOnClickListener { item.action?.invoke(this@ActionDialog) ?: dismiss() }
            }, LinearLayout.LayoutParams(0, -2, 1f))
        }
    }
    fun setItems(items: List<DialogItem>) = items(items)
    fun withItems(items: List<DialogItem>) = items(items)
    fun choices(items: List<DialogItem>) = items(items)

    fun setOnDismissListener(listener: (DialogInterface) -> Unit) = dialog.setOnDismissListener(listener)

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}
