/*
 * A settings row that shows a name and an enabled or disabled hint, delegating the display and
 * click to an embedded ItemViewModel.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableField
import android.view.View
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.GlobalViewModel
import cn.weldato.lightning.viewmodel.common.ItemViewModel

class SwitchItem(mContext: Context,
                 enabled: Boolean,
                 name: String,
                 onClick: View.OnClickListener) : ItemModel(mContext) {

    companion object

    /**
     * The hint text and the editable check are read once, when the item is built. The comparison
     * with true treats a null editable value as not editable.
     */
    val content: ItemViewModel = ItemViewModel(mContext,
            leftText = ObservableField(name),
            hintText = ObservableField(if (enabled) mContext.stringRes(R.string.enabled) else
                mContext.stringRes(R.string.disabled)),
            onClick = ObservableField(onClick),
            enabled = GlobalViewModel.editable.get() == true).apply {
        // The arrow follows the same editable value, so a row that cannot be edited shows no
        // arrow.
        this.showArrow.set(GlobalViewModel.editable.get() == true)
    }

    override fun getItemType() = -1

    override fun getVariableId() = 19
}
