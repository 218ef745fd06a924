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

    /*
     * The card as its binding (item_base_information) reads it: label1 is its title, label2..label5
     * the formats of its four lines (a line whose format is empty is hidden) and label6..label9 the
     * values they show; the picker is its tag.
     */
    val primaryInformation get() = label1
    val secondaryInformation get() = label2
    val secondaryInformationWeave get() = String.format(label2, label6)
    val thirdInfo get() = label3
    val thirdInfoWeave get() = String.format(label3, label7)
    val fourthInfo get() = label4
    val fourthInfoWeave get() = String.format(label4, label8)
    val fifthInfo get() = label5
    val fifthInfoWeave get() = String.format(label5, label9)
    val tag get() = picker
}
