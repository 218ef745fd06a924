/*
 * Dialog listener whose OK button opens customer-service contact through the KefuUtils instance
 * for this activity. Closing the dialog any other way does nothing here.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.utils.KefuUtils;
import cn.weldato.lightning.view.OkBackDialog;

/**
 * Online invoicing is not open to the company: the user may contact customer service about it.
 */
final class ContactKefuCallback implements OkBackDialog.OKBackDialogListener {
    private final EarningApplyKaipiaoDetailActivity activity;

    ContactKefuCallback(EarningApplyKaipiaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClicked() {
        KefuUtils.getInstance(activity).contactKefu();
    }
}
