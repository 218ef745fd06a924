/*
 * Fills the manager screen's full customer list from the server's answer, then shows the part that
 * matches the search text.
 */
package cn.weldato.lightning.activity.earnings;

import android.content.Context;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.EarningOrgList;

/**
 * Answer to the customers: kept whole for searching, and shown as the search text filters them.
 */
final class OrgListCallback extends InstantResponseHandler<EarningOrgList> {
    private final EarningOrgManagerActivity activity;

    OrgListCallback(EarningOrgManagerActivity activity, Context context, Class<EarningOrgList> entityClass) {
        super(context, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(EarningOrgList entity) {
        // Clearing first makes a reload replace the list instead of adding to it; a null data
        // leaves the list empty.
        activity.orgList.clear();
        if (entity.data != null) {
            activity.orgList.addAll(entity.data);
        }
        // Filters with the text already typed, so a reload keeps the user's search.
        activity.adapter.edit().removeAll().add(activity.filterOrgs(activity.searchBar.getText())).commit();
    }

    @Override
    public void onFinish() {
        // The refresh indicator is turned off in the base class's onFinish hook rather than only
        // on success.
        activity.refreshLayout.setRefreshing(false);
    }
}
