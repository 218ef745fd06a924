/*
 * Puts the returned company users into the activity's departments list behind its first entry,
 * then refreshes the adapters through flowerAdapter.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.CompanyUserList;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer of user/list: the members the new member may submit to, or be approved by.
 */
public class CompanyUsersCallback extends InstantResponseHandler<CompanyUserList> {
    private final UserBoundCheckActivity activity;

    public CompanyUsersCallback(UserBoundCheckActivity activity, NewProgressView progressView, Class<CompanyUserList> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(CompanyUserList users) {
        // the "none" entry stays first
        while (activity.departments.size() > 1) {
            // Entries are removed from the end until one is left. For example, a list of 5 loses
            // indices 4, 3, 2 and 1 in that order, while a list of 0 or 1 stays as it is.
            activity.departments.remove(activity.departments.size() - 1);
        }
        activity.departments.addAll(users.data);
        activity.flowerAdapter.notifyAdapters();
    }
}
