/*
 * A list item holding a two-slot array of nullable strings; both slots start null and the array's
 * size is fixed.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import cn.ixmevan.basiclib.viewmodel.ItemModel

class ExtraInfoItem(context: Context) : ItemModel(context) {
    companion object {

    }

    val values: Array<String?> = Array(2,{null})

    override fun getVariableId() = Integer.valueOf(19)!!

    override fun getItemType() = Integer.valueOf(-1)!!
}
