package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.PersonalRecordSubjectList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The company's subjects, fetched ahead so the pick list opens at once.
 */
class ExpAttrSubjectsLoadCallback extends AsyncHttpResponseHandler<PersonalRecordSubjectList> {
    final PaymentExpAttrActivity activity;

    ExpAttrSubjectsLoadCallback(PaymentExpAttrActivity activity, NewProgressView progressView,
            Class<PersonalRecordSubjectList> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonalRecordSubjectList entity, int errorCode, String message) {
        if (errorCode != 0) {
            showMessage(message);
        } else {
            activity.subjects = new java.util.ArrayList<PersonalRecordSubjectList.Subject>(entity.subject_list);
        }
    }
}
