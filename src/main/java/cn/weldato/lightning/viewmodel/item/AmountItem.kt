/*
 * Builds the texts for one yearly price plan: the amount after a yuan sign, then a year suffix in
 * a sized(14) span, plus a people-count line.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import cn.ixmevan.basiclib.tools.spannable
import cn.ixmevan.basiclib.viewmodel.ViewModelHost
import cn.weldato.lightning.R
import cn.weldato.lightning.util.stringRes

class AmountItem(mContext: Context, amount: String, userDescrition: String) : ViewModelHost(mContext) {

    val amountText = spannable {
        append("¥$amount")
        sized(14, true) {
            append("/" + stringRes(R.string.year))
        }
    }.build()
    /**
     * The count_people format is filled with the description, for example "1-50".
     */
    val countText = stringRes(R.string.count_people).format(userDescrition)
    val summary = countText
}
