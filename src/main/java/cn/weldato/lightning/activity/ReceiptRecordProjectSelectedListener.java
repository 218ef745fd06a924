/*
 * Copies the picked project's id and name into the activity's projectId and projectName fields and
 * shows the name on the project label, so the stored pick and the label stay the same.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.PersonalRecordProjectList;
import cn.weldato.lightning.view.spinner.SearchableListDialog;

/**
 * The project picked for the receipt.
 */
class ReceiptRecordProjectSelectedListener implements SearchableListDialog.ItemPickedListener<PersonalRecordProjectList.Project> {
    private final ReceiptRecordActivity activity;

    ReceiptRecordProjectSelectedListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(PersonalRecordProjectList.Project item, int position) {
        activity.projectId = item.id;
        activity.projectName = item.name;
        activity.projectText.setText(item.name);
    }
}
