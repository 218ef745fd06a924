package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.PersonalRecordProjectList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The company's projects, fetched ahead so the pick list opens at once.
 */
class ExpAttrProjectsLoadCallback extends AsyncHttpResponseHandler<PersonalRecordProjectList> {
    final PaymentExpAttrActivity activity;

    ExpAttrProjectsLoadCallback(PaymentExpAttrActivity activity, NewProgressView progressView,
            Class<PersonalRecordProjectList> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonalRecordProjectList entity, int errorCode, String message) {
        if (errorCode != 0) {
            showMessage(message);
        } else {
            activity.projects = new java.util.ArrayList<PersonalRecordProjectList.Project>(entity.project_list);
        }
    }
}
