/*
 * Asks for confirmation before deleting. The tap opens a confirm dialog with this object as its
 * listener, and only the dialog's OK calls deleteReceipt on the activity.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.view.OkBackDialog;

/**
 * Deletes the receipt being changed, once the user confirms.
 */
class ReceiptRecordEditDeleteClickListener implements View.OnClickListener, OkBackDialog.OKBackDialogListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordEditDeleteClickListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passing this object as the dialog listener is what routes OK back to okClicked below.
        DialogUtils.showConfirmDialog(activity.getString(R.string.receipt_delete_confirm),
                activity.getString(R.string.delete), activity, this);
    }

    @Override
    public void okClicked() {
        activity.deleteReceipt();
    }
}
