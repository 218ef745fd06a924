package cn.weldato.lightning.viewmodel.item2

import android.content.Context
import android.databinding.ObservableField
import android.databinding.ObservableFloat
import android.databinding.ObservableInt
import android.graphics.drawable.Drawable
import android.view.View
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.viewmodel.others.AmountViewModel

/**
 * Header item pairing a picker with a single text field.
 */
class HeaderViewModel(context: Context) : ItemModel(context) {
    companion object {
    }

    val picker = AmountViewModel(mContext)

    val text = ObservableField(mContext.getString(R.string.empty))

    /* A list's header: the total it shows and its label, whether it shows, what a click does. */
    val totalAmount = ObservableField<String>()
    val total get() = totalAmount
    val lableValue get() = totalAmount
    val lableRes = ObservableInt()
    val visibility = ObservableInt(View.VISIBLE)
    val hidden get() = visibility
    var pickerVisibility = View.GONE
    val clickListener = ObservableField<View.OnClickListener>()

    /* A header bar of text: its width, background, text colour and size. */
    val width = ObservableInt()
    val background = ObservableField<Drawable>()
    val textColor = ObservableInt()
    val textSize = ObservableFloat()

    override fun getItemType() = -1

    override fun getVariableId() = 15

    /* The same bar under the names its binding (view_textview) reads: text, colour, background, click; its paddings (null: none) and its line and width limits (null: none). */
    val textString get() = text
    val textLines get() = textColor
    val textBackground get() = background
    val textClick get() = clickListener
    val textPaddingLeft = ObservableField<Int>()
    val textPaddingTop = ObservableField<Int>()
    val textPaddingRight = ObservableField<Int>()
    val textPaddingBottom = ObservableField<Int>()
    val textMaxWidth = ObservableField<Int>()
    val textMaxLine = ObservableField<Int>()
}
