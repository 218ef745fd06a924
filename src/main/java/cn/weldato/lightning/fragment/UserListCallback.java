/*
 * Replaces the fragment's grouped member map with the groups built from the response, then tells
 * the adapter to redraw.
 */
package cn.weldato.lightning.fragment;

import android.content.Context;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.UserList;

/**
 * The company's members: the list shows them again, grouped by their rights.
 */
class UserListCallback extends InstantResponseHandler<UserList> {
    private final AppUserManagerFragment fragment;

    UserListCallback(AppUserManagerFragment fragment, Context context) {
        super(context, UserList.class);
        this.fragment = fragment;
    }

    @Override
    public void onInstantSuccess(UserList entity) {
        // Cleared before putAll so groups absent from the new response do not linger.
        fragment.userGroups.clear();
        fragment.userGroups.putAll(entity.groupByProvity());
        fragment.userAdapter.notifyDataSetChanged();
    }
}
