/*
 * Three observable strings hold the row's texts; isEditable is a plain flag that stays false
 * unless the caller passes or sets true.
 */
package cn.weldato.lightning.viewmodel.item

import android.databinding.ObservableField

/** A subsidy row: its two texts and the subsidy, which the user may edit when editable. */
class SubsidyInputItem(var isEditable: Boolean = false) {
    val primaryText = ObservableField<String>()
    val secondaryText = ObservableField<String>()
    val subsidyText = ObservableField<String>()
}
