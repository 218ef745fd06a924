/*
 * Wraps one custom field as a list row, reading its editability, value and label once at
 * construction into observable fields.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableField

import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.domain.responses.old.CustomField
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.util.isTrue

/**
 * 自定义字段
 */

class CustomFieldItemViewModel(mContext: Context, val customField: CustomField, editable: Boolean) : ItemModel(mContext) {
    override fun getVariableId(): Int = 19

    override fun getItemType(): Int = 1

    /**
     * Editable only when the caller allows editing and the field is in use, so a field that is not
     * in use stays read-only even in edit mode.
     */
    val editable = ObservableField<Boolean>(editable && customField.is_used.isTrue())
    val fieldValue = ObservableField<String>(customField.field_value)
    /**
     * A field not in use gets the R.string.closed text in parentheses after its name; a field in
     * use shows the name alone.
     */
    val displayName = ObservableField<String>("${customField.field_name}"
            + if (customField.is_used.isTrue()) "" else "(${stringRes(R.string.closed)})")
}
