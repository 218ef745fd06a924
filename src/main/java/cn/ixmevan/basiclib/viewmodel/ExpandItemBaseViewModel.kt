/*
 * Keeps a row's child rows in a mutable list next to an expanded flag. Children are added at the
 * end, and removal drops the first equal item and reports whether one was found.
 */
package cn.ixmevan.basiclib.viewmodel

import android.content.Context

/**
 * A row that holds rows of the next level ([getLevel]) and shows them while it is expanded.
 */
abstract class ExpandItemBaseViewModel(context: Context) : ItemModel(context) {
    var subItems: MutableList<ItemModel> = ArrayList()

    var isExpanded = false

    open fun getLevel() = 0

    fun hasSubItem() = subItems.isNotEmpty()

    fun addSubItem(item: ItemModel) {
        subItems.add(item)
    }

    fun removeSubItem(item: ItemModel) = subItems.remove(item)
}
