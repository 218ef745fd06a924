/*
 * Fills the submitter filter activity's list with the company members from the server, replacing
 * any earlier entries.
 */
package cn.weldato.lightning.activity.filter;

import android.content.Context;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.UserList;

/**
 * The company's members: the list shows them, ticking those already chosen.
 */
class UserListCallback extends InstantResponseHandler<UserList> {
    private final FilterSubmiterActivity_deprecated activity;

    UserListCallback(FilterSubmiterActivity_deprecated activity, Context context) {
        super(context, UserList.class);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(UserList entity) {
        // Clearing first keeps a reload from repeating members; the adapter redraws only after the
        // list holds the new data.
        activity.users.clear();
        activity.users.addAll(entity.data);
        activity.adapter.notifyDataSetChanged();
    }
}
