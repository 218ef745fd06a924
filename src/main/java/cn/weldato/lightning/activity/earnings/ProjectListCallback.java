/*
 * The new-income screen's project list answer, which inherits all its behaviour from
 * ProjectListLoadCallback.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.domain.protocol.PersonalRecordProjectList;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer to the projects a new income is first asked for: picked from like any project list.
 */
final class ProjectListCallback extends ProjectListLoadCallback {

    ProjectListCallback(EarningAddActivity activity, NewProgressView progressView,
            Class<PersonalRecordProjectList> entityClass) {
        super(activity, progressView, entityClass);
    }
}
