/*
 * Holds static helpers that change the home screen's to-do count by posting over EventBus, without
 * touching the home screen directly. The private constructor keeps it from being instantiated.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.eventobj.TodoMinusPlus;

import de.greenrobot.event.EventBus;

/**
 * Changes to the to-do count the home screen shows.
 */
final class UnReadMessageUtils {
    private UnReadMessageUtils() {
    }

    /** A payment waiting for the user has been handled: one to-do fewer. */
    static void minusPayment() {
        EventBus.getDefault().post(new TodoMinusPlus(true, false, 1));
    }
}
