/*
 * A selectable list entry with a position, a name, an optional id and an observable selected state
 * that starts false.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableField
import cn.ixmevan.basiclib.viewmodel.ItemModel

/**
 * A caller can pass its own isSelected field, and items given the same field share one selected
 * state.
 */
class SelectableItem(context: Context,
                     val index: Int,
                     val name: String,
                     var id: Int? = null,
                     val isSelected: ObservableField<Boolean> = ObservableField(false)) : ItemModel(context) {

    override fun getItemType() = -1

    override fun getVariableId() = 19
}
