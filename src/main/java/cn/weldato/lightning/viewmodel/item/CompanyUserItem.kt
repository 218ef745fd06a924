/*
 * Builds the view model for one company user's list row: the constructor fills the inherited
 * observable fields from the CompanyUser and keeps the user as data. Inactive users show their
 * username beside the real name, and the check box passes each toggle to the optional callback.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import cn.ixmevan.basiclib.components.smoothcheckbox.SmoothCheckBox
import cn.ixmevan.basiclib.tools.spannable
import cn.weldato.lightning.R
import cn.weldato.lightning.domain.responses.old.CompanyUser
import cn.weldato.lightning.util.colorRes
import cn.weldato.lightning.util.isTrue
import cn.weldato.lightning.viewmodel.common.ItemViewModel
import cn.weldato.lightning.viewmodel.others.CheckBoxViewModel
import cn.weldato.lightning.viewmodel.others.RoleViewModel

class CompanyUserItem(mContext: Context,
                      companyUser: CompanyUser,
                      onCheckViewChanged: ((Boolean) -> Unit)? = null) : ItemViewModel(mContext) {

    companion object {}

    init {
        // Active users show only the real name; otherwise a user named "Li" with username "li01"
        // shows "Li(li01)", with the suffix sized to 12 and coloured as content text.
        title.set(if (companyUser.is_active.isTrue()) companyUser.realname
        else spannable {
            append(companyUser.realname)
            sized(12, true) {
                colored(colorRes(R.color.colorContentText)) {
                    append("(${companyUser.username})")
                }
            }
        }.build())

        showDivider.set(false)
        style = 0
        // The roles and checkBox holders are nullable, so these sets are skipped when the base
        // leaves them null.
        roles?.set(RoleViewModel(
                companyUser.is_admin.isTrue(),
                companyUser.is_cashier.isTrue(),
                companyUser.is_observer.isTrue(),
                companyUser.is_active.isTrue()
        ))
        showArrow.set(false)
        checkBox?.set(CheckBoxViewModel().apply {
            onCheckedChangeListener = object : SmoothCheckBox.OnCheckedChangeListener {
                override fun onCheckedChanged(box: SmoothCheckBox?, isChecked: Boolean) {
                    // The box state is copied into the observable before the caller is notified,
                    // so the callback sees a model that is already updated.
                    this@apply.checked.set(isChecked)
                    onCheckViewChanged?.invoke(isChecked)
                }
            }
        })
        data = companyUser
    }

    /**
     * Returns a constant, so every row built by this class reports the same item type.
     */
    override fun getItemType() = 15

    override fun getVariableId() = 19
}
