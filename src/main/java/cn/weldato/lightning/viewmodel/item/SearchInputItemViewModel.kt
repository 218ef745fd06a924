/*
 * Search box row at level 0 with item type 0x1B, holding observable input text that starts empty.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableField
import cn.ixmevan.basiclib.viewmodel.ExpandItemBaseViewModel

class SearchInputItemViewModel(context: Context) : ExpandItemBaseViewModel(context) {
    override fun getItemType() = 0x1B

    val text = ObservableField<String>("")

    override fun getLevel() = 0

    override fun getVariableId() = 19

    fun clear(){
        text.set("")
    }

    /**
     * Returns the same ObservableField as text, so both names read and clear one value.
     */
    val title get() = text
}
