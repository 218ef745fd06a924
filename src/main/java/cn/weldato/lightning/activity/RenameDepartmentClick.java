/*
 * The click only asks the activity to show its rename dialog, where the new name is collected.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/** The button for renaming the department: asks first. */
class RenameDepartmentClick implements View.OnClickListener {
    private final UserDepartmentActivity activity;

    RenameDepartmentClick(UserDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRenameDepartmentDialog();
    }
}
