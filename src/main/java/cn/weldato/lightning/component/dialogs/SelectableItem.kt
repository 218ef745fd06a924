package cn.weldato.lightning.component.dialogs

/**
 * One choice of a list dialog: the value it stands for, the text shown, its id, and what choosing
 * it runs (the dialog calls [select]).
 */
class SelectableItem<T>(val value: T, val name: String, val id: Int) {
    private var onSelect: (() -> Unit)? = null

    val data get() = value
    val content get() = value
    val selection get() = value

    fun value() = value

    fun setOnSelected(action: () -> Unit) {
        onSelect = action
    }

    fun setOnSelectListener(action: () -> Unit) = setOnSelected(action)

    fun registerCallback(action: () -> Unit) = setOnSelected(action)

    fun select() {
        onSelect?.invoke()
    }
}
