package cn.weldato.lightning.component.dialogs

/**
 * One choice of an [ActionDialog]: its text, its colour (0: the dialog's own) and what choosing it
 * runs, given the dialog (the screens name them text, textColor, action or content, color, callBack).
 */
class DialogItem(text: String = "", textColor: Int = 0, action: ((ActionDialog) -> Unit)? = null,
                 content: String = text, color: Int = textColor, callBack: ((ActionDialog) -> Unit)? = action) {
    val text = content
    val textColor = color
    val action = callBack
}
