/*
 * Extends ReceiptRecordProjectsCallback, which stores the reply's project list and then calls
 * onLoaded. Overriding that hook opens the project dialog only after the list is in place.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.PersonalRecordProjectList;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The company's projects, asked for when the user picks one: kept and offered.
 */
class ReceiptRecordPickProjectCallback extends ReceiptRecordProjectsCallback {

    ReceiptRecordPickProjectCallback(ReceiptRecordActivity activity, NewProgressView progressView,
                                Class<PersonalRecordProjectList> entityClass) {
        super(activity, progressView, entityClass);
    }

    @Override
    void onLoaded() {
        activity.showProjectDialog();
    }
}
