/*
 * Each customer row gets one of these, holding the row's view holder and its customer data. A
 * click opens a confirm dialog, and only the dialog's OK asks the manager activity to delete the
 * customer by id.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.EarningOrgList;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.OkBackDialog;

/**
 * A customer's "delete" button: deletes the customer once the user confirms.
 */
final class OrgDeleteClickListener implements View.OnClickListener {
    private final EarningOrgManagerActivity.OrgViewHolder holder;
    private final EarningOrgList.Data data;

    OrgDeleteClickListener(EarningOrgManagerActivity.OrgViewHolder holder, EarningOrgList.Data data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The activity is taken from the row's view context, so the row must be shown inside
        // EarningOrgManagerActivity or the cast throws.
        final EarningOrgManagerActivity activity = (EarningOrgManagerActivity) holder.itemView.getContext();
        DialogUtils.showConfirmDialog(ResUtils.getString(R.string.earning_confirm_delete_customer),
                ResUtils.getString(R.string.delete), activity, new OkBackDialog.OKBackDialogListener() {
                    @Override
                    public void okClicked() {
                        // Cancelling the dialog sends nothing; only OK passes the customer's id to
                        // deleteOrg.
                        activity.deleteOrg(data.id);
                    }
                });
    }
}
