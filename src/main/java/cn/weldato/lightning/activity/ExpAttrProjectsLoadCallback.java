/*
 * On a good answer, copies project_list into a new ArrayList and stores it as the activity's
 * projects, replacing any earlier list. ExpAttrProjectsShowCallback reuses this step and then also
 * opens the dialog.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.PersonalRecordProjectList;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The company's projects, fetched ahead so the pick list opens at once.
 */
class ExpAttrProjectsLoadCallback extends InstantResponseHandler<PersonalRecordProjectList> {
    /**
     * Package-visible so that the subclass can reach the activity.
     */
    final PaymentExpAttrActivity activity;

    ExpAttrProjectsLoadCallback(PaymentExpAttrActivity activity, NewProgressView progressView,
            Class<PersonalRecordProjectList> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(PersonalRecordProjectList entity) {
        // Copying means later changes to the response's list do not affect the activity's
        // projects.
        activity.projects = new java.util.ArrayList<PersonalRecordProjectList.Project>(entity.project_list);
    }
}
