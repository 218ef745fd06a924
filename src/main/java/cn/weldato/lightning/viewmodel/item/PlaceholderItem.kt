/*
 * Exposes observable date, enabled, name, approval and status fields for a list item's binding,
 * each starting from the fixed value given here; setting one notifies its listeners.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableField
import cn.ixmevan.basiclib.viewmodel.ItemModel

class PlaceholderItem(mContext: Context):ItemModel(mContext) {
    companion object {

    }

    val dateText = ObservableField("2017-08-01 11:12:13")
    val enabled = ObservableField(true)
    val nameText = ObservableField("隔壁老王")
    val approvalText = ObservableField("审批意见:MDZZ")
    val statusText = ObservableField("梦游中")

    override fun getVariableId() = Integer.valueOf(19)!!

    override fun getItemType() = Integer.valueOf(-1)!!
}
