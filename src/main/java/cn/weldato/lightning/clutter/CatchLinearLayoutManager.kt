package cn.weldato.lightning.clutter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * A linear layout manager for the lists whose rows are replaced while they are laid out (a refresh
 * clears them under a running layout): the inconsistency RecyclerView then reports is caught, and
 * the next layout shows the new rows.
 */
class CatchLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
        LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
    }
}
