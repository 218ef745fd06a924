/*
 * A CountdownTask that works on the reset screen's button and its static send time, and stops the
 * given timer when the 120 seconds are over.
 */
package cn.weldato.lightning.activity.mobile;

import java.util.Timer;

/** The countdown of the older reset-code screen. */
class ResetCountdownTask extends CountdownTask {
    ResetCountdownTask(MobileResetActiveActivity activity, Timer timer) {
        super(activity, activity.sendCodeButton, MobileResetActiveActivity.lastSendTime, timer);
    }
}
