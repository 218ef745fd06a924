/*
 * Tracks the selected tab in an observable index and turns a tab change into a direction. The
 * listener compares the new position with the previous one and runs either the next callback or
 * the last one. Callbacks are registered with doOnNextClick and doOnLastClick; until then, a
 * change only moves the index.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableBoolean
import android.databinding.ObservableInt
import android.support.design.widget.TabLayout

import cn.ixmevan.basiclib.viewmodel.ItemModel

/**
 * The period bar above the reimbursement charts (layout item_re_date_wheel): its tabs, the one
 * selected, and the years the charts ask for. Selecting a tab after the selected one runs the next
 * click, one before it the last click.
 */
class TabItemViewModel(context: Context) : ItemModel(context) {
    val titles = ArrayList<String>()
    val index = ObservableInt()
    val checked = ObservableBoolean()
    /**
     * Both years start empty; this class only stores them and never derives them.
     */
    var beginYear = ""
    var endYear = ""
    private var onNext: (() -> Unit)? = null
    private var onLast: (() -> Unit)? = null

    val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Read before the set below, so the comparison uses the old position: moving from 1 to
            // 3 runs onNext, and moving from 3 to 0 runs onLast.
            val last = index.get()
            index.set(tab.position)
            if (tab.position > last) onNext?.invoke() else if (tab.position < last) onLast?.invoke()
        }

        // Unselect and reselect leave the index and callbacks untouched.
        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    fun doOnNextClick(action: () -> Unit) {
        onNext = action
    }

    fun doOnLastClick(action: () -> Unit) {
        onLast = action
    }

    override fun getVariableId() = 19

    override fun getItemType() = 25
}
