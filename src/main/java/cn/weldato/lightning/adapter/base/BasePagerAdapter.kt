/*
 * Supplies the view-based page bookkeeping that ViewPager needs: a page object is its own view,
 * destroying a page removes that view, and POSITION_NONE makes every page be re-created after
 * notifyDataSetChanged.
 */
package cn.weldato.lightning.adapter.base

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * A pager whose pages are views that instantiateItem adds to the container and returns: a page is
 * removed with its view, and every page is made anew when the data changes.
 */
abstract class BasePagerAdapter : PagerAdapter() {

    override fun isViewFromObject(view: View, page: Any) = view === page

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) = container.removeView(page as View)

    override fun getItemPosition(page: Any) = POSITION_NONE
}
