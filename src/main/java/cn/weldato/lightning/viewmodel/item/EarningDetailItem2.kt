/*
 * A row model that holds three count strings and two click handlers opening screens keyed by
 * earningId and viewType. The setters store the counts under differently named properties: the
 * transaction count goes in amount, the issued count in title and the unissued count in subtitle.
 * Each click starts its activity with both ids, passed under that activity's own extra keys.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.activity.earnings.EarningInvoiceLogActivity
import cn.weldato.lightning.activity.earnings.TransactionListActivity
import cn.weldato.lightning.processor.activty_bridge.UseBridge

/**
 * The counts row of an income's detail (layout item_earning_detail2): its first line counts the
 * money received and opens the list of it, its second the invoices issued and not yet issued and
 * opens their log, as the earlier version's income detail does.
 */
@UseBridge
class EarningDetailItem2(context: Context, private val earningId: Int, private val viewType: Int) : ItemModel(context) {
    var amount: String? = null
    var title: String? = null
    var subtitle: String? = null

    fun setTransactionCount(count: String) {
        amount = count
    }

    fun setInvoicesCount(count: String) {
        title = count
    }

    fun setUninvoiceCount(count: String) {
        subtitle = count
    }

    /**
     * Both clicks pass the same two values; only the keys and the target activity differ.
     */
    fun onFirstRowClick() = startActivity(TransactionListActivity::class.java,
            TransactionListActivity.EXTRA_INCOME_ID to earningId, TransactionListActivity.EXTRA_VIEW to viewType)

    fun onSecondRowClick() = startActivity(EarningInvoiceLogActivity::class.java,
            EarningInvoiceLogActivity.INCOME_ID_EXTRA to earningId, EarningInvoiceLogActivity.VIEW_EXTRA to viewType)

    override fun hasCustomBehavior() = false

    override fun getVariableId() = 19

    override fun getItemType() = 33
}
