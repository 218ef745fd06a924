/*
 * Adds a row-type-to-layout map and inline expansion to CommonQuickAdapter: sub-rows are inserted
 * into data right after their parent and removed on collapse, so counts and binding need nothing
 * else.
 */
package cn.weldato.lightning.adapter.common

import cn.ixmevan.basiclib.viewmodel.ExpandItemBaseViewModel

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A list whose rows have their own layouts, by row type ([registerItemType]); a row that holds
 * rows ([ExpandItemBaseViewModel]) shows them below it while it is expanded.
 */
open class CommonMultiItemAdapter(data: MutableList<MultiItemEntity>) : CommonQuickAdapter<MultiItemEntity>(0, data) {
    private val layouts = HashMap<Int, Int>()

    fun registerItemType(itemType: Int, layoutRes: Int) {
        layouts[itemType] = layoutRes
    }

    fun addItemLayout(itemType: Int, layoutRes: Int) = registerItemType(itemType, layoutRes)
    fun addItem(itemType: Int, layoutRes: Int) = registerItemType(itemType, layoutRes)
    fun addItemType(itemType: Int, layoutRes: Int) = registerItemType(itemType, layoutRes)
    fun bindData(itemType: Int, layoutRes: Int) = registerItemType(itemType, layoutRes)

    /**
     * A row type without a registered layout fails when its holder is created.
     */
    override fun layoutOf(itemType: Int) = layouts[itemType] ?: throw IllegalStateException("no layout for row type $itemType")

    fun expand(position: Int) {
        val item = getItem(position) as? ExpandItemBaseViewModel ?: return
        if (item.isExpanded) return
        item.isExpanded = true
        // position is an adapter position, so the header is subtracted: with a header, a parent at
        // position 3 is data index 2, and its rows go in from index 3.
        data.addAll(position - headerLayoutCount + 1, item.subItems)
        notifyDataSetChanged()
    }

    fun collapse(position: Int) {
        val item = getItem(position) as? ExpandItemBaseViewModel ?: return
        if (!item.isExpanded) return
        item.isExpanded = false
        // Removes the sub-rows by equals, wherever they are in data.
        data.removeAll(item.subItems)
        notifyDataSetChanged()
    }

    fun expandAll() {
        // Runs bottom-up so that rows inserted below a parent never shift parents not yet visited;
        // the inserted rows are not expanded in turn.
        var position = data.size - 1
        while (position >= 0) {
            expand(position + headerLayoutCount)
            position--
        }
    }

    /** Rebuilds the rows of [item] ([update]) and shows them again if they were shown. */
    fun updateSubItems(item: ExpandItemBaseViewModel, update: () -> Unit) {
        val position = data.indexOf(item) + headerLayoutCount
        val expanded = item.isExpanded
        collapse(position)
        update()
        if (expanded) expand(position) else notifyDataSetChanged()
    }
}
