/*
 * Stores the picked project's id, parsed from its string form, in the activity's projectId, and
 * shows the project's name.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.PersonalRecordProjectList;
import cn.weldato.lightning.view.spinner.SearchableListDialog;

/**
 * The project picked for the payment.
 */
class ExpAttrProjectSelectListener implements SearchableListDialog.ItemPickedListener<PersonalRecordProjectList.Project> {
    /**
     * Marked transient, so this activity reference is skipped if the listener is ever
     * Java-serialized.
     */
    private final transient PaymentExpAttrActivity activity;

    ExpAttrProjectSelectListener(PaymentExpAttrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(PersonalRecordProjectList.Project item, int position) {
        // The id must be a decimal integer string: for example, "12" gives 12, and anything else
        // throws NumberFormatException.
        activity.projectId = Integer.parseInt(item.getId());
        activity.projectText.setText(item.getName());
    }
}
