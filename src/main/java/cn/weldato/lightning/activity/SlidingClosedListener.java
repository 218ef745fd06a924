/*
 * Relays the SlidingMenu's closed event to the rest of the app as an EventBus message, so
 * listeners need no reference to the menu. The HomeActivity passed in is not kept.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.EventBusObject;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import de.greenrobot.event.EventBus;

/** The drawer is closed: the pages turn their menu icon back. */
class SlidingClosedListener implements SlidingMenu.OnClosedListener {

    SlidingClosedListener(HomeActivity activity) {
    }

    @Override
    public void onClosed() {
        EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_SLIDING_MENU_CLOSE_OVER));
    }
}
