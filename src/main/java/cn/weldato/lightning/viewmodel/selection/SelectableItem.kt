/*
 * The contract for rows in a multi-choice list: the list gives each row its index and switches
 * selection mode on or off, reads its id and checked state, and hears about changes through the
 * listener.
 */
package cn.weldato.lightning.viewmodel.selection

/** A row that can be checked in a list that chooses several (its place, id and checked state). */
interface SelectableItem {
    fun setIndex(i: Int)

    fun getItemId(): Int

    fun isChecked(): Boolean

    fun setSelectable(z: Boolean)

    fun setOnSelectChangeListener(listener: OnSelectChangeListener)

    interface OnSelectChangeListener {
        fun onSelectChanged(selected: Boolean)
    }
}
