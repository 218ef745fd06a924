/*
 * Sends the chosen customer to the waiting form as an EarningNewOrg event and closes the customer
 * list. The row view's context must be the EarningOrgManagerActivity itself, because it is cast to
 * that type and finished.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

import cn.weldato.lightning.domain.Entity.IEarning;
import cn.weldato.lightning.domain.eventobj.EarningNewOrg;
import cn.weldato.lightning.domain.protocol.EarningOrgList;

import de.greenrobot.event.EventBus;

/**
 * A customer's "use" button: the income being written takes this customer, and the list closes.
 */
final class OrgDefaultClickListener implements View.OnClickListener {
    private final EarningOrgManagerActivity.OrgViewHolder holder;
    private final EarningOrgList.Data data;

    OrgDefaultClickListener(EarningOrgManagerActivity.OrgViewHolder holder, EarningOrgList.Data data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The customer travels by EventBus rather than as an activity result. The form receives it
        // only if it is subscribed to EarningNewOrg when this is posted.
        EventBus.getDefault().post(new EarningNewOrg(new IEarning.Org(data)));
        ((EarningOrgManagerActivity) holder.itemView.getContext()).finish();
    }
}
