/*
 * Asks before deleting the draft: a click shows a confirm dialog, and only its delete button,
 * reported through okClicked, reaches the activity's deletePayment.
 */
package cn.weldato.lightning.activity.payments.local;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.OkBackDialog;

/**
 * "Delete" of a draft kept on the device, once the user confirms.
 */
class DeleteClickListener implements View.OnClickListener, OkBackDialog.OKBackDialogListener {
    private final PaymentApplyLocalEditActivity activity;

    DeleteClickListener(PaymentApplyLocalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This listener is passed in so that the dialog's confirm reaches okClicked; a cancel
        // calls nothing in this class.
        DialogUtils.showConfirmDialog(ResUtils.getString(R.string.really_delete_bill), ResUtils.getString(R.string.cancel),
                activity, ResUtils.getString(R.string.delete), activity, this);
    }

    @Override
    public void okClicked() {
        activity.deletePayment();
    }
}
