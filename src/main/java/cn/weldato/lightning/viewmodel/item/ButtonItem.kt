/*
 * Builds the switcher's join-or-create row: an action sheet whose two entries, labelled from
 * string resources, pass a tap on to the onBind or onCreate callback that the caller supplies.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.component.view.ActionItem

/** The last row of the company switcher (layout item_company_bind_create): join a company, or create one. */
class ButtonItem(context: Context, val onBind: () -> Unit, val onCreate: () -> Unit) : ItemModel(context) {
    /**
     * The sheet is built once, at construction, and its entries call the stored lambdas, so both
     * callbacks must be given up front.
     */
    val actionSheet = ActionSheet(context).apply {
        items.add(ActionItem(context.getString(R.string.bound_new_company), onClick = { onBind() }))
        items.add(ActionItem(context.getString(R.string.create_company), onClick = { onCreate() }))
    }

    override fun getItemType() = 42

    override fun getVariableId() = 19
}
