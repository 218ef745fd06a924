/*
 * Updates the send-code button once per tick after a code was sent. The seconds remaining of the
 * 120-second wait are worked out from the static lastSendTime. The button text is updated on the
 * UI thread. When the time is up, the task cancels itself and the button is enabled again with its
 * normal text.
 */
package cn.weldato.lightning.activity.disconnectedcompany;

import java.util.TimerTask;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.ResUtils;

/**
 * Ticks once a second after a code was sent: the send button shows the seconds left of the two
 * minutes and comes back when they are over.
 */
class CountDownTask extends TimerTask {
    private final DisconnectedCompanySendCodeActivity activity;

    CountDownTask(DisconnectedCompanySendCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The time left is recomputed from lastSendTime on each tick rather than decremented, so
        // late ticks cannot drift. For example, 35400 ms after sending gives 120 − 35400 / 1000 =
        // 120 − 35 = 85 seconds. Resetting lastSendTime to 0 makes this negative at once.
        final long left = 120 - (System.currentTimeMillis() - DisconnectedCompanySendCodeActivity.lastSendTime) / 1000;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (left > 0) {
                    activity.sendCodeButton.setText(ResUtils.getContext().getString(R.string.disconnect_resend_in, left));
                } else {
                    // This is the TimerTask's own cancel, reached from the inner Runnable. It
                    // stops further ticks of this task.
                    cancel();
                    activity.sendCodeButton.setEnabled(true);
                    activity.sendCodeButton.setText(R.string.disconnect_send_code);
                }
            }
        });
    }
}
