package cn.weldato.lightning.viewmodel.item2

import android.content.Context
import android.databinding.ObservableField
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.viewmodel.others.AmountViewModel

/**
 * Header item pairing a picker with a single text field.
 */
class HeaderViewModel(context: Context) : ItemModel(context) {
    companion object {
    }

    val picker = AmountViewModel(mContext)

    val text = ObservableField(mContext.getString(R.string.empty))

    override fun getItemType() = -1

    override fun getVariableId() = 15
}
