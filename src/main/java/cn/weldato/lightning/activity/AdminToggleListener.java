/*
 * Saves a member's administrator flag every time the toggle flips. It calls updateUser with "1" or
 * "0" in the third argument and null in the other three.
 */
package cn.weldato.lightning.activity;

import com.zcw.togglebutton.ToggleButton;

/** The administrator switch of a member: saved at once. */
class AdminToggleListener implements ToggleButton.OnToggleChanged {
    private final UserEditActivity activity;

    AdminToggleListener(UserEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        activity.updateUser(null, null, on ? "1" : "0", null);
    }
}
