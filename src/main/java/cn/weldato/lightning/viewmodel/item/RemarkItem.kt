package cn.weldato.lightning.viewmodel.item

import android.content.Context
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.viewmodel.others.AmountViewModel

class RemarkItem(context: Context):ItemModel(context) {
    companion object {

    }

    /**
     * All labels start from the empty string resource and are reassigned by callers.
     */
    var label1 = context.getString(R.string.empty)

    /**
     * The picker is created with the item and never replaced.
     */
    val picker: AmountViewModel = AmountViewModel(context)

    var label2 = context.getString(R.string.empty)

    var label3 = context.getString(R.string.empty)

    var label4 = context.getString(R.string.empty)

    var label5 = context.getString(R.string.empty)

    var label6 = context.getString(R.string.empty)

    var label7 = context.getString(R.string.empty)

    var label8 = context.getString(R.string.empty)

    var label9 = context.getString(R.string.empty)

    override fun getVariableId() = Integer.valueOf(19)!!

    /**
     * Item type 35 separates this layout from ColorPickerItem's 34.
     */
    override fun getItemType() = Integer.valueOf(35)!!
}
