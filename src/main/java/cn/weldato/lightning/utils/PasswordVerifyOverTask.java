/*
 * Carries one strength score to the main thread and, when run, sets it on the PasswordVerify's
 * strength view, which it reaches directly through that field.
 */
package cn.weldato.lightning.utils;

/**
 * Shows a strength score from the scoring page on the strength bar; posted to the main thread by
 * {@link PasswordVerify#passwordVerifyOver(int)}.
 */
class PasswordVerifyOverTask implements Runnable {
    private final PasswordVerify verify;
    private final int strength;

    PasswordVerifyOverTask(PasswordVerify verify, int strength) {
        this.verify = verify;
        this.strength = strength;
    }

    @Override
    public void run() {
        verify.strengthView.setStrength(strength);
    }
}
