/*
 * Handles the answer to the request for the company's categories. On success the list is copied
 * into the activity's subjects field, and a failed answer shows the server's message instead.
 * onLoaded runs right after the copy and is empty here, so a subclass can add work at that point.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.PersonalRecordSubjectList;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

import java.util.ArrayList;

/**
 * The company's categories, kept for the category picker.
 */
class ReceiptRecordSubjectsCallback extends AsyncHttpResponseHandler<PersonalRecordSubjectList> {
    final ReceiptRecordActivity activity;

    ReceiptRecordSubjectsCallback(ReceiptRecordActivity activity, NewProgressView progressView,
                                Class<PersonalRecordSubjectList> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonalRecordSubjectList entity, int errorCode, String message) {
        // A non-zero code, a missing body or a missing list all end here, and the activity's
        // earlier subjects stay as they were.
        if (errorCode != 0 || entity == null || entity.subject_list == null) {
            showMessage(message);
            return;
        }
        activity.subjects = new ArrayList<PersonalRecordSubjectList.Subject>(entity.subject_list);
        onLoaded();
    }

    /** After the list is kept. */
    void onLoaded() {
    }
}
