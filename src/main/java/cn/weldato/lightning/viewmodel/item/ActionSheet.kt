/*
 * A list row that carries an ordered, observable list of actions and three spacing values for its
 * layout to read.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableArrayList

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.component.view.ActionItem

/**
 * The actions a row offers in a sheet, in the order shown; as a row of its own (item_common_button)
 * it keeps the space (pixels) it is given at its start, end, top and bottom.
 */
class ActionSheet(mContext: Context) : ItemModel(mContext) {
    val items = ObservableArrayList<ActionItem>()

    var startSpacing = 0
    var endSpacing = 0
    var verticalSpacing = 0

    /**
     * Start and end always get the same value.
     */
    fun setHorizontalPadding(padding: Int) {
        startSpacing = padding
        endSpacing = padding
    }

    fun setVerticalPadding(padding: Float) {
        // Truncates toward zero, so 12.7 becomes 12.
        verticalSpacing = padding.toInt()
    }

    override fun getItemType() = 3

    override fun getVariableId() = 19
}
