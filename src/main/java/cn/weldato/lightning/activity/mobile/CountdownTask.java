/*
 * A timer task that, on each run, works out how many of 120 seconds since the last code send
 * remain and shows that number on the send button. When none are left, it puts the send label
 * back. The count comes from the stored send time and not from the number of ticks, so a late run
 * still shows the right value. All button work happens on the UI thread.
 */
package cn.weldato.lightning.activity.mobile;

import android.app.Activity;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.CanPressedButton;

/**
 * Ticks once a second after a code was sent: the send button shows the seconds left of the 120
 * and comes back when they are over.
 */
class CountdownTask extends TimerTask {
    private final Activity activity;
    private final TextView button;
    private final long sentAt;
    private final Timer timer;

    CountdownTask(MobileRegisterResetActivity activity) {
        this(activity, activity.sendCodeButton, activity.lastSendTime, null);
    }

    /** The older activation screen's form: at the end its timer stops and its button takes touches again. */
    CountdownTask(MobileActiveActivity activity, Timer timer) {
        this(activity, activity.sendCodeButton, MobileActiveActivity.lastSendTime, timer);
    }

    CountdownTask(Activity activity, TextView button, long sentAt, Timer timer) {
        this.activity = activity;
        this.button = button;
        this.sentAt = sentAt;
        this.timer = timer;
    }

    @Override
    public void run() {
        // Whole seconds left. A code sent 45.8 s ago gives 45800 / 1000 = 45, so 120 - 45 = 75; a
        // send 120 s ago or earlier gives zero or less.
        final long left = 120 - (System.currentTimeMillis() - sentAt) / 1000;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (left > 0) {
                    button.setText(ResUtils.getContext().getString(R.string.resend_code_in, left));
                } else {
                    // Stops this task, so the button is not rewritten after it has been
                    // re-enabled.
                    cancel();
                    button.setEnabled(true);
                    button.setText(R.string.send_code);
                    if (timer != null) {
                        timer.cancel();
                        ((CanPressedButton) button).setTouchable(true);
                        button.setBackgroundResource(R.drawable.selector_big_purple_button);
                    }
                }
            }
        });
    }
}
