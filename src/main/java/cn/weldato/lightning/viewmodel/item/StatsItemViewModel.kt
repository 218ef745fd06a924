/*
 * Statistics row with item type 0x1A that exposes a ratio, a count and three labels as observable
 * fields for binding.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableField
import cn.ixmevan.basiclib.viewmodel.ItemModel

class StatsItemViewModel(mContext: Context) : ItemModel(mContext) {
    override fun getItemType(): Int = 0x1A
    override fun getVariableId(): Int = 19

    /**
     * No initial values, so each field holds null until set.
     */
    val ratio = ObservableField<Float>()
    val count = ObservableField<Int>()

    val label1 = ObservableField<String>()
    val label2 = ObservableField<String>()
    val label3 = ObservableField<String>()
}
