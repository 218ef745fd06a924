/*
 * Holds the observable text for an amount display: five text slots and a currency symbol, all read
 * from string resources when built, plus an observable state. It reports the fixed action 41.
 */
package cn.weldato.lightning.viewmodel.others

import android.content.Context
import android.databinding.ObservableField
import cn.ixmevan.basiclib.callback.ActionSource
import cn.ixmevan.basiclib.viewmodel.ViewModelHost
import cn.weldato.lightning.R

class AmountViewModel(context: Context) : ViewModelHost(context), ActionSource {

    val primary = ObservableField(getContext().getString(R.string.empty))
    val secondary = ObservableField(getContext().getString(R.string.empty))
    val tertiary = ObservableField(getContext().getString(R.string.empty))
    val quaternary = ObservableField(getContext().getString(R.string.empty))
    val quinary = ObservableField(getContext().getString(R.string.empty))

    val currencySymbol = ObservableField(getContext().getString(R.string.rmb2))

    /** The state of what the amount belongs to, as the backend numbers it. */
    val state = ObservableField<Int>()

    /**
     * Sets through the observable field, so bound views are notified; passing null clears the
     * state.
     */
    fun setState(state: Int?) = this.state.set(state)

    /**
     * Fixed code, never derived from the state.
     */
    override val action: Int
        get() = 41

    companion object

}
