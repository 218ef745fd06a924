package cn.weldato.lightning.viewmodel.item

import android.content.Context

import cn.ixmevan.basiclib.viewmodel.ItemModel

/** The last row of the company switcher (layout item_company_bind_create): join a company, or create one. */
class ButtonItem(context: Context, val onBind: () -> Unit, val onCreate: () -> Unit) : ItemModel(context) {
    override fun getItemType() = 42

    override fun getVariableId() = 19
}
