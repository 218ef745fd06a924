/*
 * Runs once the server confirms that a customer was deleted, and works directly on the manager
 * screen's shared state. It searches orgList for the deleted id and removes that entry. It then
 * rebuilds the adapter from the remaining customers that match the current search text. Last, it
 * posts the removed customer on the default event bus.
 */
package cn.weldato.lightning.activity.earnings;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.eventobj.EarningOrgDelete;
import cn.weldato.lightning.domain.protocol.EarningOrgList;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * Answer to deleting a customer: it leaves the list, and an income being written that had it as
 * its customer loses it.
 */
final class OrgDeleteCallback extends InstantResponseHandler<Response> {
    private final EarningOrgManagerActivity activity;
    /**
     * The id sent in the delete request, kept so the answer can find the customer it refers to.
     */
    private final int orgId;

    OrgDeleteCallback(EarningOrgManagerActivity activity, NewProgressView progressView, Class<Response> entityClass,
            int orgId) {
        super(progressView, entityClass);
        this.activity = activity;
        this.orgId = orgId;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        for (int i = 0; i < activity.orgList.size(); i++) {
            EarningOrgList.Data org = activity.orgList.get(i);
            if (org.id == orgId) {
                activity.orgList.remove(i);
                // The adapter is refilled from filterOrgs rather than edited row by row, so the
                // rows shown always match orgList under the current search text.
                activity.adapter.edit().removeAll().add(activity.filterOrgs(activity.searchBar.getText())).commit();
                EventBus.getDefault().post(new EarningOrgDelete(org));
                // Only the first customer with a matching id is removed and announced; if none
                // matches, nothing changes.
                return;
            }
        }
    }
}
