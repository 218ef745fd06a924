/*
 * A reimbursement list row whose ids, state, texts and badge count are set by callers. A click
 * runs the base handling and then onClick, which opens CommonActivity on one of two fragment
 * types.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableInt
import android.view.View.GONE

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.processor.activty_bridge.UseBridge

/**
 * 报销列表展示
 */
@UseBridge
open class ReimburseDetailItemViewModel(context: Context) : ItemModel(context) {
    val badgeCount = ObservableInt(0)

    var reimburseId: Int = -1
    var intentFrom: Int = -1
    var intentView: Int = -1

    var title = mContext.getString(R.string.empty)
    var subtitle = mContext.getString(R.string.empty)
    var reimburseState: Int = -1
    var statusText = mContext.getString(R.string.empty)
    var amountText = mContext.getString(R.string.empty)
    var visibility = GONE

    /**
     * A var, so callers can replace the default. For example, intentView 2 with reimburseState 9
     * opens fragment type 0 with the key intent_reim_id. intentView 2 with state 4 opens type 7
     * with intent_reimburse_id.
     */
    var onClick: () -> Unit = {
        if (intentView == 2 && (reimburseState == 3 || reimburseState == 9))
            startActivity(CommonActivity::class.java,
                "KEY_FRAGMENT_TYPE" to 0,
                "intent_reim_id" to reimburseId,
                "intent_from" to intentFrom,
                "intent_view" to intentView)
        else
            startActivity(CommonActivity::class.java,
                "KEY_FRAGMENT_TYPE" to 7,
                "intent_reimburse_id" to reimburseId,
                "intent_from" to intentFrom,
                "intent_view" to intentView)
    }

    /**
     * The base handling runs before onClick, whichever onClick is set.
     */
    override fun onItemClick() {
        super.onItemClick()
        onClick.invoke()
    }

    override fun getVariableId(): Int = 19

    override fun getItemType(): Int = 2
}
