/*
 * A repayment list row holding an id, mode, status, amount and texts that callers fill in. It is
 * marked @UseBridge, and its click is passed on to resultCallback.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.viewmodel.others.AmountViewModel

@UseBridge
open class RepaymentItemVM(context: Context) : ItemModel(context) {

    var resultCallback: (() -> Unit)? = null

    var repaymentId = -1
    var mode = 1
    var status = -1

    var amountViewModel = AmountViewModel(mContext)

    var title: String = mContext.getString(R.string.empty)!!
    var subtitle: String = mContext.getString(R.string.empty)!!
    var note: String = mContext.getString(R.string.empty)!!

    override fun getVariableId(): Int = 19

    override fun getItemType(): Int = 31

    /**
     * Does not call the base onItemClick; a click does nothing unless resultCallback is set.
     */
    override fun onItemClick() {
        resultCallback?.invoke()
    }

    companion object
}
