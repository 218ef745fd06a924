/*
 * Extends ReceiptRecordSubjectsCallback and overrides only onLoaded, so the category dialog opens
 * when that hook runs; the parent's handling of the reply is left unchanged.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.PersonalRecordSubjectList;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The company's categories, asked for when the user picks one: kept and offered.
 */
class ReceiptRecordPickSubjectCallback extends ReceiptRecordSubjectsCallback {

    ReceiptRecordPickSubjectCallback(ReceiptRecordActivity activity, NewProgressView progressView,
                                Class<PersonalRecordSubjectList> entityClass) {
        super(activity, progressView, entityClass);
    }

    @Override
    void onLoaded() {
        activity.showSubjectDialog();
    }
}
