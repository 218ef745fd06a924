/*
 * Opens EarningOrgEditActivity for one row's customer, passing the edit mode and the row's data as
 * extras.
 */
package cn.weldato.lightning.activity.earnings;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.domain.protocol.EarningOrgList;

/**
 * A customer's "edit" button: the customer's form, to change it.
 */
final class OrgEditClickListener implements View.OnClickListener {
    private final EarningOrgManagerActivity.OrgViewHolder holder;
    private final EarningOrgList.Data data;

    OrgEditClickListener(EarningOrgManagerActivity.OrgViewHolder holder, EarningOrgList.Data data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(context, EarningOrgEditActivity.class);
        // MODE_EDIT opens an editable form, whereas MODE_DETAIL opens the read-only view used
        // elsewhere.
        intent.putExtra(EarningOrgEditActivity.STATE_EXTRA, EarningOrgEditActivity.MODE_EDIT);
        // The row's data travels whole in the intent, so the form starts from these details
        // without loading them again.
        intent.putExtra(EarningOrgEditActivity.ORG_EXTRA, data);
        context.startActivity(intent);
    }
}
