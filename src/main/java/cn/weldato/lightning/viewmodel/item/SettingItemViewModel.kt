/*
 * Settings row with resource ids, three view visibilities, a subtitle and a checked flag, plus
 * callbacks for checking and for an action.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.view.View
import cn.ixmevan.basiclib.viewmodel.ExpandItemBaseViewModel
import cn.weldato.lightning.R

class SettingItemViewModel(context: Context) : ExpandItemBaseViewModel(context) {
    override fun getVariableId() = 19

    companion object {
        const val unknownType = 0x06
    }

    override fun getItemType() = unknownType
    override fun getLevel(): Int  = 0

    var onChecked: ((Boolean) -> Unit)? = null
    var onAction: (()->Unit)? = null
    fun performAction() {
        onAction?.invoke()
    }

    var titleRes = R.string.empty
    var firstVisibility = View.GONE
    var secondVisibility = View.GONE
    var thirdVisibility = View.GONE
    var subtitleRes = R.string.empty
    var subtitle = getContext().getString(R.string.empty)
    /**
     * The initial true is stored by the initializer without running the setter; each later
     * assignment, even of the same value, calls onChecked.
     */
    var checked = true
        set(value) {
            field = value
            onChecked?.invoke(value)
        }
}
