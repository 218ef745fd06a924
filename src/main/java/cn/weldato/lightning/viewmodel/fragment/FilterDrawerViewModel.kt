/*
 * Holds no state of its own. Its companion functions pull the chosen filters out of a drawer's
 * mixed row list, so the list pages can read them.
 */
package cn.weldato.lightning.viewmodel.fragment

import android.content.Context
import android.content.Intent

import cn.weldato.lightning.viewmodel.base.ViewModelUtils
import cn.weldato.lightning.viewmodel.item.FilterDrawerDateItem
import cn.weldato.lightning.viewmodel.selection.SelectableItem

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The filter drawer of the lists (its screen is not in the first commit). The lists read what it
 * has chosen from the rows it keeps (GlobalViewModel's filters): the checked rows of a section (its
 * row type, as the earlier version numbers them: 1 people, 2 subjects, 3 projects, 4 invoices, ...)
 * and the date range.
 */
class FilterDrawerViewModel(context: Context, intent: Intent) : ViewModelUtils(context, intent) {
    /**
     * A row counts only if it is a MultiItemEntity of the asked type and also a checked
     * SelectableItem. Take these rows: type 1 id 5 checked, type 1 id 6 unchecked, type 2 id 9
     * checked. findCheckedIds(rows, 1) gives [5], and type 3 gives null. findInvoiceId takes the
     * first checked id in list order. findFirstDateItem is null for a null list or for one with no
     * date row.
     */
    companion object {
        /** The ids of the checked rows of one section; null when none is checked. */
        fun findCheckedIds(items: List<*>?, type: Int): List<Int>? = items
                ?.filter { it is MultiItemEntity && it.itemType == type && it is SelectableItem && it.isChecked() }
                ?.map { (it as SelectableItem).getItemId() }
                ?.takeIf { it.isNotEmpty() }

        /** The checked choice of the invoice section (-1 all, 1 with invoice, 0 without). */
        fun findInvoiceId(items: List<*>?) = findCheckedIds(items, 4)?.first()

        /** The date range (its title the first date, its subtitle the last). */
        fun findFirstDateItem(items: List<*>?) = items?.firstOrNull { it is FilterDrawerDateItem } as FilterDrawerDateItem?
    }
}
