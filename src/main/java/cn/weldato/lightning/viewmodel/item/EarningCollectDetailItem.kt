/*
 * A row model whose six nullable strings are set through constructor defaults or the var
 * properties and then read by the layout. Beyond that it only supplies a fixed item type and
 * variable id.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context

import cn.ixmevan.basiclib.viewmodel.ItemModel

/**
 * One collected income as a row shows it: who, what kind, when, how much, the price and its state;
 * the head row (type 32) of an income's detail.
 */
class EarningCollectDetailItem(
        context: Context,
        var name: String? = null,
        var type: String? = null,
        var date: String? = null,
        var amount: String? = null,
        var price: String? = null,
        var status: String? = null) : ItemModel(context) {

    override fun getVariableId() = 19

    override fun getItemType() = 32
}
