/*
 * Stores the projects exactly as its parent does, then opens the pick list when the answer's code
 * is 0.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.PersonalRecordProjectList;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The company's projects, fetched on a tap: the pick list opens with them.
 */
class ExpAttrProjectsShowCallback extends ExpAttrProjectsLoadCallback {

    ExpAttrProjectsShowCallback(PaymentExpAttrActivity activity, NewProgressView progressView,
            Class<PersonalRecordProjectList> entityClass) {
        super(activity, progressView, entityClass);
    }

    @Override
    public void onSuccess(PersonalRecordProjectList entity, int errorCode, String message) {
        // The parent runs first, so projects is already stored when showProjectDialog reads it; a
        // non-zero code opens nothing.
        super.onSuccess(entity, errorCode, message);
        if (errorCode == 0) {
            activity.showProjectDialog();
        }
    }
}
