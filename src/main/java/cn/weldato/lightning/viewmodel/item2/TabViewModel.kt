/*
 * A header item with seven observable texts and two tabs, reimburse then travel. The tab listener
 * maps a selected tab back to one of two open hooks by matching its text. Subclasses react to a
 * tab switch by overriding onReimburseSelected or onTravelSelected.
 */
package cn.weldato.lightning.viewmodel.item2

import android.content.Context
import android.databinding.ObservableField
import android.support.design.widget.TabLayout
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.viewmodel.others.AmountViewModel

open class TabViewModel(context: Context) : ItemModel(context) {
    companion object {
    }

    var index: Int = 0
    val picker = AmountViewModel(mContext)

    val headerText = ObservableField(mContext.getString(R.string.empty))

    val footerText = ObservableField(mContext.getString(R.string.empty))

    val labelText = ObservableField(mContext.getString(R.string.empty))

    val hintText = ObservableField(mContext.getString(R.string.empty))

    val captionText = ObservableField(mContext.getString(R.string.empty))

    val subtitleText = ObservableField(mContext.getString(R.string.empty))

    val summaryText = ObservableField(mContext.getString(R.string.empty))

    /**
     * Holds the two titles in the order reimburse, travel; onTabSelected matches against the same
     * two strings.
     */
    val tabTitles: List<String> =
            mutableListOf(
                    mContext.getString(R.string.prompt_reimburse),
                    mContext.getString(R.string.prompt_travel)
            )

    val tabListener = object : TabLayout.OnTabSelectedListener {
        // Reselection and unselection do nothing, so tapping the tab already shown calls no hook
        // again.
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab gives null text and matches neither branch; any text other than the two
            // titles also calls nothing.
            val tabText = tab?.text
            when (tabText) {
                mContext.getString(R.string.prompt_reimburse) -> onReimburseSelected()
                mContext.getString(R.string.prompt_travel) -> onTravelSelected()
            }
        }
    }

    /**
     * Empty here; subclasses override it.
     */
    open fun onReimburseSelected() {
    }

    open fun onTravelSelected() {
    }

    override fun getItemType() = -1

    override fun getVariableId() = 15

    /** A travel application's header texts under the names its approval screen gives them. */
    val reason get() = headerText
    val destination get() = footerText
    val period get() = labelText
    val memo get() = hintText
    val realname get() = captionText
    val date get() = subtitleText
    val number get() = summaryText
}
