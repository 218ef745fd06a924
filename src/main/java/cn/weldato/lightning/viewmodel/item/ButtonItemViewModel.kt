/*
 * A list row with a text and an optional drawable; a click first runs the base ItemModel click
 * handling, then the supplied callback if one was given.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.graphics.drawable.Drawable

import cn.ixmevan.basiclib.viewmodel.ItemModel

class ButtonItemViewModel(context: Context, var mText: String, var mDrawable: Drawable?, private var mOnclick: (() -> Unit)?) : ItemModel(context) {
    override fun onItemClick() {
        super.onItemClick()
        mOnclick?.invoke()
    }

    override fun getItemType(): Int = -1

    override fun getVariableId(): Int = 19
}
