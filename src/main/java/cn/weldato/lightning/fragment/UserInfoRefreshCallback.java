/*
 * Callback for a UserSession refresh. Either outcome stops SlidingMenuFragment's refresh spinner,
 * and only success posts the new companies for the drawer's list.
 */
package cn.weldato.lightning.fragment;

import cn.weldato.lightning.domain.protocol.Company;
import cn.weldato.lightning.domain.protocol.SlidingMenuFlushCompanyList;
import cn.weldato.lightning.session.UserSession;

import de.greenrobot.event.EventBus;

import java.util.List;

/** The user's companies, loaded again for the drawer: its list shows them and the pull-down ends. */
class UserInfoRefreshCallback implements UserSession.SessionCallback {
    private final SlidingMenuFragment fragment;

    UserInfoRefreshCallback(SlidingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Company> companies) {
        fragment.refreshLayout.setRefreshing(false);
        // The list is not set directly; it reaches subscribers of SlidingMenuFlushCompanyList
        // through EventBus.
        EventBus.getDefault().post(new SlidingMenuFlushCompanyList(companies));
    }

    @Override
    public void onFailure(String message) {
        // On failure the old list stays as it is and nothing is shown to the user.
        fragment.refreshLayout.setRefreshing(false);
    }
}
