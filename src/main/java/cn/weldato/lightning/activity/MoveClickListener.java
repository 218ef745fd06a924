/*
 * Forwards a click straight to UserManageActivity.chooseDepartment and keeps no state besides the
 * activity.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/** The move button: picks the department the selected members go to. */
class MoveClickListener implements View.OnClickListener {
    private final UserManageActivity activity;

    MoveClickListener(UserManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseDepartment();
    }
}
