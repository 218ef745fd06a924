/*
 * Keeps a daily subsidy and a day count as observable strings and derives an observable yuan total
 * from them. Setting subsidy or dayCount calls updateTotal, so total follows each change,
 * including those made by bindTripDetail.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableField
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.domain.responses.old.TripDetail
import java.math.BigDecimal

class SubsidyItem(context: Context,mEditStatus:Boolean= false):ItemModel(context) {
    companion object {

    }

    var editStatus = mEditStatus

    val subsidy = object : ObservableField<String>(context.getString(R.string.empty)) {
        override fun set(value: String?) {
            super.set(value)
            updateTotal()
        }
    }

    val dayCount = object : ObservableField<String>(context.getString(R.string.empty)) {
        override fun set(value: String?) {
            super.set(value)
            updateTotal()
        }
    }

    val total: ObservableField<String> = ObservableField(context.getString(R.string.rmb_zero))


    // total = subsidy × days, truncated to two decimals; zero while either input is empty
    fun updateTotal() {
        if (subsidy.get()!!.isNotEmpty() && dayCount.get()!!.isNotEmpty()) {
            try {
                // E.g. subsidy "12.345" and days "2" give 24.690, truncated to 24.69 and then put
                // into the rmb format.
                total.set(mContext.getString(R.string.rmb).format(BigDecimal(subsidy.get()).multiply(BigDecimal(dayCount.get())).setScale(2, BigDecimal.ROUND_DOWN).toString()))
            } catch (e: NumberFormatException) {
                total.set(mContext.getString(R.string.rmb_zero))
            }
        } else {
            total.set(mContext.getString(R.string.rmb_zero))
        }
    }

    /** Shows a trip's daily subsidy and its days. */
    fun bindTripDetail(detail: TripDetail) {
        subsidy.set(detail.subsidy)
        // The total computed after subsidy alone is replaced once dayCount is set.
        dayCount.set(detail.days)
    }

    override fun getVariableId() = Integer.valueOf(19)!!

    override fun getItemType() = Integer.valueOf(27)!!
}
