/*
 * Asks for confirmation before anything is deleted. Only the dialog's OK path reaches the
 * activity's deleteReceive(), so tapping the button alone never deletes.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.OkBackDialog;

/**
 * Deletes the collection shown, once the user confirms.
 */
final class DeleteClickListener implements View.OnClickListener {
    private final TransactionAddActivity activity;

    DeleteClickListener(TransactionAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Message and button text come from string resources, and the activity is the dialog's
        // context. Only okClicked is overridden, so cancelling leaves the collection untouched.
        DialogUtils.showConfirmDialog(ResUtils.getString(R.string.earning_confirm_delete_transaction),
                ResUtils.getString(R.string.delete), activity, new OkBackDialog.OKBackDialogListener() {
                    @Override
                    public void okClicked() {
                        activity.deleteReceive();
                    }
                });
    }
}
