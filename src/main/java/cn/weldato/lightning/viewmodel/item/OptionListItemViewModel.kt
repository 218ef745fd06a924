package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableField
import cn.ixmevan.basiclib.viewmodel.ItemModel

open class OptionListItemViewModel(context: Context) : ItemModel(context) {
    override fun getItemType() = 0x8
    override fun getVariableId() = 19
    companion object {
        /**
         * Equal to the value getItemType returns, so callers can match on it.
         */
        const val type = 0x8

    }

    var items = arrayOf<DualTextItem>()
    /**
     * Starts at the first option; nothing here checks it against the size of items.
     */
    val selectedIndex = ObservableField<Int>(0)

    override fun onItemClick() {
        super.onItemClick()
    }

    /** selectedIndex as the group's binding (item_tsb_group) reads it: the group's visibility (View.GONE hides it). */
    val visibility get() = selectedIndex

    /** A click on the group is a click on the row. */
    fun onClick() = onItemClick()
}
