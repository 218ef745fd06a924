/*
 * A reimbursement-detail row whose ids, state and display texts are filled in by callers. A click
 * opens CommonActivity with one of two fragment types, chosen from the row's origin and receipt
 * state. The class is marked @UseBridge, and onResult is marked as the bridge event method for
 * action -1; it forwards that result to resultCallback. The getters near the top give the row's
 * binding its names for some of these texts.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.component.activity.CommonActivity
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter
import cn.weldato.lightning.processor.activty_bridge.EventMethod
import cn.weldato.lightning.processor.activty_bridge.UseBridge
import cn.weldato.lightning.viewmodel.others.AmountViewModel

/**
 * 报销的列表展示
 */
@UseBridge
class ReimburseDetailContentItemViewModel(context: Context) : ItemModel(context) {
    var resultCallback: (() -> Unit)? = null

    var expenseId: Int = -1
    var viewType: Int = -1 // 视图类型
    var intentFrom: Int = -1 // 视图来源
    var receiptState: Int = -1 // 报销单状态
    var receiptId: Int = -1 // 报销单ID

    var dateText: String = mContext.getString(R.string.empty)!! // 日期
    var typeText: String = mContext.getString(R.string.empty)!! // 消费类型 / 事由
    var statusText: String = mContext.getString(R.string.empty)!! // 录票状态
    var reasonText: String = mContext.getString(R.string.empty)!! // 事由
    var currency: String = mContext.getString(R.string.rmb2)!!
    var amountViewModel = AmountViewModel(mContext)

    var invoiceText: String = mContext.getString(R.string.empty)!! // 发票描述
    var approverText: String = mContext.getString(R.string.empty)!! // 查单者
    var submitterText: String = mContext.getString(R.string.empty)!! // 录票人
    var remarkText: String = mContext.getString(R.string.empty)!! // 备注

    val amountStyle = StringWeaverAdapter.TextStyle("", R.color.colorAccent)

    /** The names the row's binding reads the texts above under. */
    val applicantName get() = approverText
    val detailText get() = dateText
    val stateText get() = submitterText
    val detailTextStyle get() = amountStyle

    override fun getVariableId(): Int = 19

    override fun getItemType(): Int = 5

    override fun onItemClick() {
        // For example, intentFrom 0 with receiptState 12 opens fragment type 1 with INTENT_STATE
        // -1. intentFrom 0 with state 3, or any intentFrom other than 0, opens type 53 and also
        // passes the view type and receipt state.
        if (intentFrom == 0 && (receiptState == 2 || receiptState == 1 || receiptState == -1 || receiptState == -3
                        || receiptState == -2 || receiptState == 98 || receiptState == 12 || receiptState == 53))
            startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 1,
                    "INTENT_STATE" to -1,
                    "intent_from" to intentFrom,
                    "INTENT_RECEIPT_ID" to receiptId)
        else
            startActivity(CommonActivity::class.java, "KEY_FRAGMENT_TYPE" to 53,
                    "intent_from" to intentFrom,
                    "intent_view" to viewType,
                    "INTENT_RECEIPT_ID" to receiptId,
                    "INTENT_RECEIPT_STATE" to receiptState)
    }

    /**
     * Does nothing unless resultCallback was set.
     */
    @EventMethod(action = -1)
    fun onResult() {
        resultCallback?.invoke()
    }

    companion object
}
