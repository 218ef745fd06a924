package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableArrayList

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.component.view.ActionItem

/**
 * The actions a row offers in a sheet, in the order shown; in a list, a row of its own (type 3,
 * layout item_common_button).
 */
class ActionSheet(mContext: Context) : ItemModel(mContext) {
    val items = ObservableArrayList<ActionItem>()

    override fun getVariableId() = 19

    override fun getItemType() = 3
}
