/*
 * An item for a detail row: name, phone, address and note texts, each starting from the
 * R.string.empty resource, plus an amount picker built on the same Context.
 */
package cn.weldato.lightning.viewmodel.item2

import android.content.Context
import android.databinding.ObservableField
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.viewmodel.others.AmountViewModel

class DetailViewModel(context: Context) : ItemModel(context) {
    companion object {
    }

    /**
     * Created with the item, so each item owns its own picker.
     */
    val picker = AmountViewModel(mContext)
    val nameText = ObservableField(mContext.getString(R.string.empty))

    val phoneText = ObservableField(mContext.getString(R.string.empty))

    val addressText = ObservableField(mContext.getString(R.string.empty))

    val noteText = ObservableField(mContext.getString(R.string.empty))

    override fun getItemType() = -1

    override fun getVariableId() = 15
}
