/*
 * A list item holding two text slots, each with a colour, size, content and optional drawable,
 * defaulting to the content colour, content size and empty string. It also carries a mutable click
 * action and an observable count.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R

class DualTextItem(context: Context,
                   var mText1Color: Int = ContextCompat.getColor(context, R.color.colorContentText),
                   val mText1Size: Float = context.resources.getDimension(R.dimen.contentTextSize),
                   var mText1Content: String = context.getString(R.string.empty),
                   var mText1Drawable: Drawable? = null,
                   var mText2Color: Int = ContextCompat.getColor(context, R.color.colorContentText),
                   val mText2Size: Float = context.resources.getDimension(R.dimen.contentTextSize),
                   var mText2Content: String = context.getString(R.string.empty),
                   var mText2Drawable: Drawable? = null) : ItemModel(context) {

    companion object {}

    override fun getItemType() = -1

    /**
     * Defaults to an empty lambda, so callers can invoke it without a null check.
     */
    var onClick: (() -> Unit) = {}

    /**
     * Starts at 0.
     */
    val count: ObservableField<Int> = ObservableField(0)

    override fun getVariableId() = 19

    /** The names the models set the texts under. */
    var text1Content
        get() = mText1Content
        set(value) { mText1Content = value }
    /**
     * Each of these accessors reads and writes the matching constructor property directly, so both
     * names always hold the same value.
     */
    var text1Color
        get() = mText1Color
        set(value) { mText1Color = value }
    var text1Drawable
        get() = mText1Drawable
        set(value) { mText1Drawable = value }
    var text2Content
        get() = mText2Content
        set(value) { mText2Content = value }
}
