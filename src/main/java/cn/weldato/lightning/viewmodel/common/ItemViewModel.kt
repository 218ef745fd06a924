/*
 * Holds the bindable state of one list row: a left label, a right-hand hint text with its colours,
 * size, gravity and minimum size, an arrow flag, a click listener, and optional role, switch and
 * check box child models. Most constructor values fall back on colour and dimension resources read
 * through mContext, or on dp sizes, so a row can be built from a context alone. The ItemModel base
 * gets the row's type and binding variable id from the two overrides. The getter aliases hand back
 * the same ObservableField instances, so a value set through any alias reaches the same binding.
 */
package cn.weldato.lightning.viewmodel.common

import android.content.Context
import android.databinding.ObservableField
import android.view.Gravity
import android.view.View
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.utils.ResUtils
import cn.weldato.lightning.utils.ResourceUtils
import cn.weldato.lightning.viewmodel.others.CheckBoxViewModel
import cn.weldato.lightning.viewmodel.others.RoleViewModel
import cn.weldato.lightning.viewmodel.others.SwitchButtonViewModel

/**
 * The visibility default of 0 equals View.VISIBLE. The three child-model fields are nullable, so a
 * caller may pass null to leave that part out entirely.
 */
open class ItemViewModel(mContext: Context,
                         val hintFgColor: Int = 0,
                         val hintBgColor: Int = 0,
                         val textSize: Float = ResUtils.dp2px(12).toFloat(),
                         val hintText: ObservableField<CharSequence> = ObservableField(""),
                         val leftText: ObservableField<CharSequence> = ObservableField(""),
                         val leftTextSize: Float = ResourceUtils
                                 .getDimension(mContext, R.dimen.mainTextSize),
                         val hintTextColorRes: Int = ResourceUtils
                                 .getColor(mContext, R.color.colorContentText),
                         val hintTextBreakLine: ObservableField<Boolean> = ObservableField(false),
                         val showHintText: ObservableField<Boolean> = ObservableField(true),
                         val isArrow: ObservableField<Boolean> = ObservableField(true),
                         val leftTextColor: Int = ResourceUtils
                                 .getColor(mContext, R.color.colorMainText),
                         val hintPadding: Int = ResourceUtils
                                 .getDimension(mContext, R.dimen.margin_4).toInt(),
                         var enabled: Boolean = true,
                         val onClick: ObservableField<View.OnClickListener> = ObservableField(),
                         private var multiType: Int = 0,
                         var hintGravity: ObservableField<Int> = ObservableField(Gravity.LEFT),
                         var rippleDuration: Int = 300,
                         val visibility: ObservableField<Int> = ObservableField(0),
                         var tag: Any? = null,
                         val hintMinWidth: ObservableField<Int> = ObservableField(ResUtils.dp2px(20)),
                         val hintMinHeight: ObservableField<Int> = ObservableField(0),
                         val userRoleTagViewModel: ObservableField<RoleViewModel>? = ObservableField(),
                         val switchViewModel: ObservableField<SwitchButtonViewModel>? = ObservableField(),
                         val checkerViewModel: ObservableField<CheckBoxViewModel>? = ObservableField()
) : ItemModel(mContext) {

    // The type is the private multiType, 0 by default, and nothing here changes it after
    // construction.
    override fun getItemType(): Int = multiType

    // Every row reports the same variable id, whatever its type.
    override fun getVariableId() = 19

    /* The same values under the names the rows use. */
    val title get() = leftText
    // title, text and name all return leftText itself, so setting any one of them updates the
    // others.
    val text get() = leftText
    val name get() = leftText
    fun name() = leftText
    val showArrow get() = isArrow
    val hasArrow get() = isArrow
    val itemClick get() = onClick
    val roles get() = userRoleTagViewModel
    val checkBox get() = checkerViewModel
    // Unlike checkedState, this creates no check box and may hold null. When checkerViewModel
    // itself is null, checkedState cannot store the box it creates, so each read returns a new,
    // unshared checked field.
    fun selectState() = checkerViewModel
    // Reads and writes go straight to tag, so data, data() and tag always agree.
    var data: Any?
        get() = tag
        set(value) {
            tag = value
        }
    fun data() = tag

    /** Whether the row's check box is checked (the row gets one if it has none). */
    val checkedState: ObservableField<Boolean>
        get() = (checkerViewModel?.get() ?: CheckBoxViewModel().also { checkerViewModel?.set(it) }).checked

    /** Whether a line shows below the row, and the row's look (0: plain). */
    val showDivider = ObservableField(true)
    var style = 0

    /** The colour of the row's touch ripple (RippleView's own). */
    val rippleColor = 0x22000000

    /** isArrow as the row's binding (item_left_text_right_something) reads it. */
    fun getIsArrow() = isArrow
}
