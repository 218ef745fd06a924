/*
 * Handles the project list the server returns when a project is to be picked. It stores a copy of
 * the list on the screen and opens the searchable picker dialog at once. Picking a project goes to
 * ProjectChangeListener, and the "new" button goes to ProjectConfirmCallback. Every new list
 * replaces the last one.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.PersonalRecordProjectList;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

import java.util.ArrayList;

/**
 * Answer to the company's projects: they are kept for the screen and offered to pick the income's
 * project from.
 */
class ProjectListLoadCallback extends InstantResponseHandler<PersonalRecordProjectList> {
    private final EarningBaseActivity activity;

    ProjectListLoadCallback(EarningBaseActivity activity, NewProgressView progressView,
            Class<PersonalRecordProjectList> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(PersonalRecordProjectList entity) {
        // Copied into a new ArrayList, so the screen's list is separate from the response object.
        activity.projects = new ArrayList<PersonalRecordProjectList.Project>(entity.project_list);
        // The tip is shown only while the session says so; otherwise null is passed.
        String tip = UserSession.shouldShowProjectTip() ? ResUtils.getString(R.string.project_tip) : null;
        // The current projectName goes in as the dialog's present choice, and progressView is
        // shared for requests started from the dialog.
        StringUtils.showPickerDialog(activity.getSupportFragmentManager(),
                ResUtils.getString(R.string.current_company_hasno_project), activity.projectName, tip,
                new ProjectConfirmCallback(activity), activity.progressView, activity.projects,
                new ProjectChangeListener(activity));
    }
}
