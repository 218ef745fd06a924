/*
 * Turns the button tap into a request for the activity's confirmation dialog. The tap itself
 * neither deletes anything nor contacts the server.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/** The button for deleting the department: asks first. */
class DeleteDepartmentClick implements View.OnClickListener {
    private final UserDepartmentActivity activity;

    DeleteDepartmentClick(UserDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDeleteDepartmentDialog();
    }
}
