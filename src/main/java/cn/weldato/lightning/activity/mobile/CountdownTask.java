package cn.weldato.lightning.activity.mobile;

import java.util.TimerTask;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.ResUtils;

/**
 * Ticks once a second after a code was sent: the send button shows the seconds left of the 120
 * and comes back when they are over.
 */
class CountdownTask extends TimerTask {
    private final MobileRegisterResetActivity activity;

    CountdownTask(MobileRegisterResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final long left = 120 - (System.currentTimeMillis() - activity.lastSendTime) / 1000;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (left > 0) {
                    activity.sendCodeButton.setText(ResUtils.getContext().getString(R.string.resend_code_in, left));
                } else {
                    cancel();
                    activity.sendCodeButton.setEnabled(true);
                    activity.sendCodeButton.setText(R.string.send_code);
                }
            }
        });
    }
}
