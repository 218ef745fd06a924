/*
 * Click handler that only calls UserDepartmentActivity.showAddDepartmentDialog and sends nothing
 * to the server itself.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/** The button for adding a sub-department: asks first. */
class AddSubDepartmentClick implements View.OnClickListener {
    private final UserDepartmentActivity activity;

    AddSubDepartmentClick(UserDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAddDepartmentDialog();
    }
}
