/*
 * An item holding two observable integers, built with no Context through a protected constructor;
 * reading total or count before either is assigned throws.
 */
package cn.weldato.lightning.viewmodel.item2

import android.databinding.ObservableInt
import cn.ixmevan.basiclib.viewmodel.ItemModel
import java.io.Serializable

class CounterViewModel protected constructor() : ItemModel(null), Serializable {
    companion object {
    }

    lateinit var total: ObservableInt
        private set

    lateinit var count: ObservableInt
        private set

    override fun getItemType() = -1

    override fun getVariableId() = 15
}
