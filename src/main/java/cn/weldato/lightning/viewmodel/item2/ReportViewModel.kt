/*
 * Holds one report row's observable texts, an amount picker, an optional callback and a plain
 * counter, all bound as an ItemModel.
 */
package cn.weldato.lightning.viewmodel.item2

import android.content.Context
import android.databinding.ObservableField
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.viewmodel.others.AmountViewModel

class ReportViewModel(context: Context) : ItemModel(context) {
    companion object {
    }

    val picker = AmountViewModel(mContext)

    val titleText = ObservableField(mContext.getString(R.string.empty))

    val subtitleText = ObservableField(mContext.getString(R.string.empty))

    val remarkText = ObservableField(mContext.getString(R.string.empty))

    val statusText = ObservableField(mContext.getString(R.string.empty))

    /**
     * Stays null until a caller assigns it; nothing in this class invokes it.
     */
    var callback: (() -> Unit)? = null

    /**
     * Each text starts from the R.string.empty resource and is filled in later through set().
     */
    val dateText = ObservableField(mContext.getString(R.string.empty))
    val timeText = ObservableField(mContext.getString(R.string.empty))
    val placeText = ObservableField(mContext.getString(R.string.empty))
    val amountText = ObservableField(mContext.getString(R.string.empty))

    val ownerText = ObservableField(mContext.getString(R.string.empty))
    val codeText = ObservableField(mContext.getString(R.string.empty))

    /**
     * Unlike the texts, this is a plain Int, so changing it sends the binding no change notice.
     */
    var count = 0

    override fun getItemType() = -1

    override fun getVariableId() = 15
}
