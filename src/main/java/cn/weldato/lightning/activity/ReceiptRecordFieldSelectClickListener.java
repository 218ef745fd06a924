/*
 * One listener is made per option-type custom field row. It holds that row's value label and
 * field, and a tap hands both to the activity's showFieldOptions.
 */
package cn.weldato.lightning.activity;

import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.domain.protocol.CustomFieldData;

/**
 * A custom field with options: offers its options.
 */
class ReceiptRecordFieldSelectClickListener implements View.OnClickListener {
    private final ReceiptRecordActivity activity;
    /**
     * Held per instance, so each row's label and field must come from the same row when the
     * listener is built.
     */
    private final TextView valueView;
    private final CustomFieldData.Field field;

    ReceiptRecordFieldSelectClickListener(ReceiptRecordActivity activity, TextView valueView, CustomFieldData.Field field) {
        this.activity = activity;
        this.valueView = valueView;
        this.field = field;
    }

    @Override
    public void onClick(View v) {
        activity.showFieldOptions(valueView, field);
    }
}
