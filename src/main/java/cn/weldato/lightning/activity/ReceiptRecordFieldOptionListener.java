/*
 * Stores the option picked in the searchable dialog on the custom field object itself, so the
 * choice stays with the field that was rendered. It also writes the option's name onto that row's
 * label.
 */
package cn.weldato.lightning.activity;

import android.widget.TextView;

import cn.weldato.lightning.domain.protocol.CustomFieldData;
import cn.weldato.lightning.view.spinner.SearchableListDialog;

/**
 * An option picked for a custom field: kept on the field (sent with the receipt) and shown.
 */
class ReceiptRecordFieldOptionListener implements SearchableListDialog.ItemPickedListener<CustomFieldData.Field.Option> {
    private final TextView valueView;
    private final CustomFieldData.Field field;

    ReceiptRecordFieldOptionListener(ReceiptRecordActivity activity, TextView valueView, CustomFieldData.Field field) {
        this.valueView = valueView;
        this.field = field;
    }

    @Override
    public void onItemPicked(CustomFieldData.Field.Option item, int position) {
        field.selectOption = item;
        // field_value takes the option's id and option_value takes its name, while selectOption
        // keeps the whole option object.
        field.field_value = item.id;
        field.option_value = item.name;
        valueView.setText(item.name);
    }
}
