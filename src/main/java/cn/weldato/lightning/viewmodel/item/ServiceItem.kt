/*
 * Sets up a screen with a toolbar title, a contact-customer-service action that navigates through
 * NavigationHelper, and a list of four price plans.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.content.Intent
import cn.weldato.lightning.R
import cn.weldato.lightning.component.view.ActionItem
import cn.weldato.lightning.util.NavigationHelper
import cn.weldato.lightning.util.resColor
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.BaseViewModel

class ServiceItem(mContext: Context, intent: Intent) : BaseViewModel(mContext, intent) {

    val pricePlans: List<AmountItem>

    init {
        toolbar.setTitle(R.string.high_end_version)
        actionItems.set(mutableListOf(ActionItem(stringRes(R.string.contact_customer_service), color = resColor(R.color.colorAccentBlue), clickListener = {
            NavigationHelper.from(mContext).contactService()
        })))
        // Each plan pairs a yearly price with a people range, e.g. "7,990.00" with "1-50"; the
        // list is read-only and fixed once init runs.
        pricePlans = listOf(
                AmountItem(mContext, "7,990.00", "1-50"),
                AmountItem(mContext, "17,900.00", "51-100"),
                AmountItem(mContext, "35,900.00", "101-200"),
                AmountItem(mContext, "83,900.00", "201-500")
        )
    }
}
