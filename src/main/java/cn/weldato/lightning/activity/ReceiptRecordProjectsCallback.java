/*
 * Handles the project-list reply. On success it copies the list into the activity's projects field
 * and then calls onLoaded, which does nothing here and gives subclasses a step to add.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.PersonalRecordProjectList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

import java.util.ArrayList;

/**
 * The company's projects, kept for the project picker.
 */
class ReceiptRecordProjectsCallback extends AsyncHttpResponseHandler<PersonalRecordProjectList> {
    /**
     * Package-private so that subclasses such as ReceiptRecordPickProjectCallback can reach the
     * activity in onLoaded.
     */
    final ReceiptRecordActivity activity;

    ReceiptRecordProjectsCallback(ReceiptRecordActivity activity, NewProgressView progressView,
                                Class<PersonalRecordProjectList> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonalRecordProjectList entity, int errorCode, String message) {
        if (errorCode != 0 || entity == null || entity.project_list == null) {
            showMessage(message);
            return;
        }
        // A new ArrayList is made, so the activity holds its own list rather than the reply's.
        activity.projects = new ArrayList<PersonalRecordProjectList.Project>(entity.project_list);
        onLoaded();
    }

    /** After the list is kept. */
    void onLoaded() {
    }
}
