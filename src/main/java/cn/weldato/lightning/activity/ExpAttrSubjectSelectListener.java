/*
 * Stores the picked subject's id, parsed from its string form, in the activity's subjectId, and
 * shows the subject's name.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.PersonalRecordSubjectList;
import cn.weldato.lightning.view.spinner.SearchableListDialog;

/**
 * The subject picked for the payment.
 */
class ExpAttrSubjectSelectListener implements SearchableListDialog.ItemPickedListener<PersonalRecordSubjectList.Subject> {
    /**
     * Marked transient, so this activity reference is skipped if the listener is ever
     * Java-serialized.
     */
    private final transient PaymentExpAttrActivity activity;

    ExpAttrSubjectSelectListener(PaymentExpAttrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(PersonalRecordSubjectList.Subject item, int position) {
        // The id must be a decimal integer string: for example, "7" gives 7, and anything else
        // throws NumberFormatException.
        activity.subjectId = Integer.parseInt(item.getId());
        activity.subjectText.setText(item.getName());
    }
}
