/*
 * Stores the category picked in the searchable list on the receipt screen. Its id and name go into
 * the activity's fields, and its name is shown in the category text view.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.PersonalRecordSubjectList;
import cn.weldato.lightning.view.spinner.SearchableListDialog;

/**
 * The category picked for the receipt.
 */
class ReceiptRecordSubjectSelectedListener implements SearchableListDialog.ItemPickedListener<PersonalRecordSubjectList.Subject> {
    private final ReceiptRecordActivity activity;

    ReceiptRecordSubjectSelectedListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(PersonalRecordSubjectList.Subject item, int position) {
        activity.subjectId = item.id;
        activity.subjectName = item.name;
        activity.subjectText.setText(item.name);
    }
}
