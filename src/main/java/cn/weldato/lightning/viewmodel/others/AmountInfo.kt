/*
 * Builds the bottom bar's three observables from a receipt count and an amount. The title places
 * the count between two string resources, the style marks that count in the accent colour, and the
 * value formats the amount through the rmb string. The constructor runs setTotal once, so a
 * default instance shows a count of 0 and an empty amount.
 */
package cn.weldato.lightning.viewmodel.others

import android.content.Context
import android.databinding.ObservableField
import cn.ixmevan.basiclib.callback.ActionSource
import cn.ixmevan.basiclib.viewmodel.ViewModelHost
import cn.weldato.lightning.R
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter

/**
 * The bottom bar of a detail page (view_bottom_total_amount): how many receipts it holds, the count
 * coloured, and their total amount.
 */
class AmountInfo(context: Context, count: Int = 0, amount: String = "") : ViewModelHost(context), ActionSource {

    val title = ObservableField<String>()
    val style = ObservableField<StringWeaverAdapter.TextStyle>()
    val value = ObservableField<String>()

    init {
        setTotal(count.toString(), amount)
    }

    fun setTotal(count: String, amount: String) {
        // For example, count "3" gives the total_amount text, then 3, then the piece_receipt text.
        title.set(getContext().getString(R.string.total_amount) + count + getContext().getString(R.string.piece_receipt))
        style.set(StringWeaverAdapter.TextStyle(count, R.color.colorAccent))
        value.set(getContext().getString(R.string.rmb, amount))
    }

    override val action: Int
        get() = 41
}
