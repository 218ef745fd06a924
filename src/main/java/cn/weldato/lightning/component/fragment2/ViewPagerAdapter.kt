/*
 * Pages through a list of AmountItem entries, one page per item. Each page is inflated from
 * view_advanced and bound to its item, and the item's summary serves as the page title.
 */
package cn.weldato.lightning.component.fragment2

import android.view.ViewGroup
import cn.weldato.lightning.R
import cn.weldato.lightning.adapter.base.BasePagerAdapter
import cn.weldato.lightning.util.inflateDataBinding
import cn.weldato.lightning.viewmodel.item.AmountItem

class ViewPagerAdapter(private val pages: List<AmountItem>) : BasePagerAdapter() {

    override fun getPageTitle(position: Int): CharSequence? {
        return getItemTitle(position)
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = inflateDataBinding(container.context, R.layout.view_advanced, container, true)
        // 19 is the binding variable id of the page's view model
        inflater.setVariable(19, pages[position])
        return inflater.root
    }

    fun getItemTitle(i: Int): String {
        // An index outside 0 until getCount makes this throw IndexOutOfBoundsException.
        return pages[i].summary
    }

}
