/*
 * Meant to run after a delay: it closes SQTBoundActivity unless the screen is already finishing,
 * so a late run does nothing.
 */
package cn.weldato.lightning.activity;

/** Closes the binding page once its failed result has been shown. */
class FinishDelayRunnable implements Runnable {
    private final SQTBoundActivity activity;

    FinishDelayRunnable(SQTBoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
