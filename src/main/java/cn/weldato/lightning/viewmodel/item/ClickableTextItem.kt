/*
 * A list item that shows fixed text with an optional background value and runs an optional
 * caller-supplied action when the item is clicked.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import cn.ixmevan.basiclib.viewmodel.ItemModel

class ClickableTextItem(context: Context,
                        val mContent: String,
                        val mBackground: Int = -1,
                        private val onItemClicker: (() -> Unit)? = null) : ItemModel(context) {

    companion object {}

    override fun getItemType() = -1

    /**
     * The base click handling always runs first; the caller's action then runs only if one was
     * given, so a null callback leaves just the base behaviour.
     */
    override fun onItemClick() {
        super.onItemClick()
        onItemClicker?.invoke()
    }

    override fun getVariableId() = 19
}
