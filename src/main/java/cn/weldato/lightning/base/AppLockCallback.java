package cn.weldato.lightning.base;

/**
 * Run once the lock screen that {@link BaseActivity#showAppLocker()} opened has been passed: the
 * activity carries on, and coming back from the lock screen does not lock it again.
 */
class AppLockCallback implements Runnable {

    private final BaseActivity activity;

    AppLockCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lockPassed = true;
    }
}
