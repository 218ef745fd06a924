/*
 * On a good answer, copies subject_list into a new ArrayList and stores it as the activity's
 * subjects, replacing any earlier list. ExpAttrSubjectsShowCallback reuses this step and then also
 * opens the dialog.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.PersonalRecordSubjectList;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The company's subjects, fetched ahead so the pick list opens at once.
 */
class ExpAttrSubjectsLoadCallback extends InstantResponseHandler<PersonalRecordSubjectList> {
    /**
     * Package-visible so that the subclass can reach the activity.
     */
    final PaymentExpAttrActivity activity;

    ExpAttrSubjectsLoadCallback(PaymentExpAttrActivity activity, NewProgressView progressView,
            Class<PersonalRecordSubjectList> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(PersonalRecordSubjectList entity) {
        // Copying means later changes to the response's list do not affect the activity's
        // subjects.
        activity.subjects = new java.util.ArrayList<PersonalRecordSubjectList.Subject>(entity.subject_list);
    }
}
