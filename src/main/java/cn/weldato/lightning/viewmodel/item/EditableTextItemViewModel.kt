/*
 * Expandable list item at level 1 with item type 7 and binding variable 19, holding one editable
 * text string.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import cn.ixmevan.basiclib.viewmodel.ExpandItemBaseViewModel
import cn.weldato.lightning.R

class EditableTextItemViewModel(context: Context) : ExpandItemBaseViewModel(context) {
    companion object {
        const val unknownType = 0x7
    }
    override fun getItemType() = unknownType
    override fun getLevel()  = 1
    override fun getVariableId() = 19
    /**
     * Starts as the R.string.empty resource, read once from the context at construction.
     */
    var text = getContext().getString(R.string.empty)

}
