/*
 * Reacts to the drawer opening. It posts an EventBus message for the pages, reloads the drawer's
 * company list when the app-wide flag in PasswordRecovery says it is stale, and always scrolls the
 * drawer to the selected company. Only the fragment is kept; the HomeActivity argument is ignored.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.account.PasswordRecovery;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.fragment.SlidingMenuFragment;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import de.greenrobot.event.EventBus;

/**
 * The drawer is open: the pages turn their menu icon, the drawer shows the current company (and
 * loads its company list again when a company was put into it locally since the last load).
 */
class SlidingOpenedListener implements SlidingMenu.OnOpenedListener {
    private final SlidingMenuFragment fragment;

    SlidingOpenedListener(HomeActivity activity, SlidingMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOpened() {
        EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_SLIDING_MENU_OPEN_OVER));
        // The flag is set before the refresh. Later openings then skip the reload until code
        // elsewhere clears the flag.
        if (!PasswordRecovery.isCompanyListFlushed()) {
            PasswordRecovery.setCompanyListFlushed(true);
            fragment.onRefresh();
        }
        // This runs on every opening, even while a reload has just started.
        fragment.scrollToSelectedCompany();
    }
}
