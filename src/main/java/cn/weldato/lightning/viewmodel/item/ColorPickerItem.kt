/*
 * Holds a list item's state: two separate AmountViewModel pickers for start and end, private start
 * and end colors that begin transparent, and a label that starts as the empty string resource. The
 * item type and binding variable id are fixed.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.support.v4.content.ContextCompat
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.viewmodel.others.AmountViewModel

class ColorPickerItem(context: Context):ItemModel(context) {

    companion object {

    }

    private var startColor: Int = ContextCompat.getColor(context, android.R.color.transparent)

    private var endColor: Int = ContextCompat.getColor(context, android.R.color.transparent)

    val startPicker: AmountViewModel = AmountViewModel(context)

    val endPicker: AmountViewModel = AmountViewModel(context)

    var label = mContext.getString(R.string.empty)

    override fun getVariableId() = Integer.valueOf(19)!!

    override fun getItemType() = Integer.valueOf(34)!!
}
