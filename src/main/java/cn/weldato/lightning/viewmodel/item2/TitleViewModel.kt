/*
 * An item holding one observable title, with the same item type and variable id as its sibling
 * items.
 */
package cn.weldato.lightning.viewmodel.item2

import android.content.Context
import android.databinding.ObservableField
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R

class TitleViewModel(context: Context) : ItemModel(context) {
    companion object {
    }

//region Title
    val title = ObservableField(mContext.getString(R.string.empty))
//endregion Title

    override fun getItemType() = -1

    override fun getVariableId() = 15
}
