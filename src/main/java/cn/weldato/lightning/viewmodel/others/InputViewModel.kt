/*
 * Backs one bound text-input row, shown with item type 43 and bound through variable 41. Hint,
 * input type, maximum length and text are observables. Text colour and the enabled flag are plain
 * values fixed when bound. Focus and clear behaviour come from optional callbacks the owner
 * assigns.
 */
package cn.weldato.lightning.viewmodel.others

import android.content.Context
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.support.v4.content.ContextCompat
import android.text.InputType
import android.view.View
import cn.ixmevan.basiclib.callback.ActionSource
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.utils.ResourceUtils

/**
 * With the defaults, maxLength is Int.MAX_VALUE, so length is in effect unlimited, and hint and
 * text come from the empty string resource.
 */
class InputViewModel(
        context: Context,
        hint: String = ResourceUtils.getString(context, R.string.empty),
        inputType: Int = InputType.TYPE_CLASS_TEXT,
        maxLength: Int = Int.MAX_VALUE,
        enable: Boolean = true,
        text: String = ResourceUtils.getString(context, R.string.empty)
) : ItemModel(context), ActionSource {

    override val action: Int
        get() = 41

    override fun getItemType() = 43

    override fun getVariableId() = 41

    val hint = ObservableField(hint)
    /**
     * Resolved once at construction, so it stays the same for the model's life.
     */
    val textColor = ContextCompat.getColor(getContext(), R.color.colorMainText)
    val inputType = ObservableInt(inputType)
    val maxLength = ObservableInt(maxLength)
    /**
     * A plain var, so a change made after binding does not notify the view.
     */
    var enabled = enable

    val text = ObservableField(text)

    var focusChangeListener: View.OnFocusChangeListener? = null

    /**
     * Null by default; a binding that calls this must allow for a missing action.
     */
    var clearAction: (() -> Unit)? = null

    companion object

}
