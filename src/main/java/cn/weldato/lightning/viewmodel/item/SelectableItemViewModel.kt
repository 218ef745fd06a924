/*
 * Wraps an ItemViewModel built from the same context, together with the nullable id and name that
 * the row stands for.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.viewmodel.common.ItemViewModel

/**
 * A row that can be chosen (layout item_left_text_right_something): its text row with the check
 * box, and the id and name of what it stands for.
 */
class SelectableItemViewModel(context: Context, var id: Int? = null, var name: String? = null) : ItemModel(context) {
    val content = ItemViewModel(context)

    /**
     * Returns the same object as content, so both names bind to one instance.
     */
    val itemViewModel get() = content

    override fun getItemType() = 10

    override fun getVariableId() = 19
}
