/*
 * Wraps a selectable item so that, whenever the dialog handle callback runs, the item's current
 * selection goes to onResult.
 */
package cn.weldato.lightning.viewmodel.fragment.travel

import cn.weldato.lightning.component.dialogs.DialogHandle
import cn.weldato.lightning.component.dialogs.SelectableItem

internal class DialogResultCallback(private val item: SelectableItem, private val onResult: (Any?) -> Unit): (DialogHandle) -> Unit {
    override fun invoke(it: DialogHandle) {
        onResult(item.selection)
    }
}
