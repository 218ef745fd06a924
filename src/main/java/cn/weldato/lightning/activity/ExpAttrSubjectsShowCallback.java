/*
 * Stores the subjects exactly as its parent does, then opens the pick list when the answer's code
 * is 0.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.PersonalRecordSubjectList;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The company's subjects, fetched on a tap: the pick list opens with them.
 */
class ExpAttrSubjectsShowCallback extends ExpAttrSubjectsLoadCallback {

    ExpAttrSubjectsShowCallback(PaymentExpAttrActivity activity, NewProgressView progressView,
            Class<PersonalRecordSubjectList> entityClass) {
        super(activity, progressView, entityClass);
    }

    @Override
    public void onSuccess(PersonalRecordSubjectList entity, int errorCode, String message) {
        // The parent runs first, so subjects is already stored when showSubjectDialog reads it; a
        // non-zero code opens nothing.
        super.onSuccess(entity, errorCode, message);
        if (errorCode == 0) {
            activity.showSubjectDialog();
        }
    }
}
