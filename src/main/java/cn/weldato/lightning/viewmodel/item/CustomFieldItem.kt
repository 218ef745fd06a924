/*
 * Binds one custom field of a record to a list row. It shows the field's name, its current option
 * value and a delete flag. On request it offers the field's enabled options as dialog items, and
 * choosing one updates the stored selection and the shown value together.
 */
package cn.weldato.lightning.viewmodel.item

import android.content.Context
import android.databinding.ObservableField
import cn.ixmevan.basiclib.viewmodel.ItemModel
import cn.weldato.lightning.R
import cn.weldato.lightning.component.dialogs.SelectableItem as DialogItem
import cn.weldato.lightning.domain.responses.old.CustomField
import cn.weldato.lightning.domain.responses.old.CustomFieldOption
import cn.weldato.lightning.util.isTrue
import cn.weldato.lightning.util.stringRes
import cn.weldato.lightning.viewmodel.base.ViewModelUtils

class CustomFieldItem(mContext: Context,
                      val customField: CustomField,
                      showDelete: Boolean,
                      private val itemsCallback: ((List<DialogItem<*>>) -> Unit)?,
                      private val messageHandler: ViewModelUtils?) : ItemModel(mContext) {

    /**
     * Starts from the saved option_value and is replaced by the chosen option's name in
     * showOptionDialog.
     */
    val optionValueField: ObservableField<String> = ObservableField(customField.option_value)
    /**
     * Unused fields get the closed label appended, for example "Size" becomes "Size(" plus the
     * closed string plus ")".
     */
    val displayNameField: ObservableField<String> = ObservableField(customField.field_name +
            if (customField.is_used.isTrue()) "" else "(${stringRes(R.string.closed)})")
    /**
     * True only when the caller asked for delete and the field is in use.
     */
    val selectedFlag: ObservableField<Boolean> = ObservableField(showDelete && customField.is_used.isTrue())

    /**
     * An empty saved value means there is no preselection. Otherwise the option is rebuilt from
     * the stored ids, and a non-numeric field_value such as "abc" becomes -1.
     */
    var selectedOption: CustomFieldOption? =
            if (customField.option_value.isEmpty()) null
            else CustomFieldOption(customField.field_id, "1", customField.field_value.toIntOrNull()
                    ?: -1, customField.option_value)

    override fun getItemType() = 2

    fun showOptionDialog() {
        val options = customField.option

        // A null or empty option list shows a message instead of calling itemsCallback. If the
        // list has options but none are enabled, the callback still receives an empty list.
        if (options === null || options.isEmpty()) {
            messageHandler?.showMessage(stringRes(R.string.no_custom_select_item))
        } else {
            itemsCallback?.invoke(
                    options.filter { it.enabled.isTrue() }.map { element ->
                        DialogItem(element, element.name, element.id).apply {
                            registerCallback {
                                // Runs when the user picks this dialog item, keeping
                                // selectedOption and optionValueField in step.
                                selectedOption = this.content as CustomFieldOption
                                optionValueField.set(this.content.name)
                            }
                        }
                    })
        }
    }

    override fun getVariableId() = 19
}
