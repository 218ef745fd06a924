/*
 * Moves the picker one level down: the tapped department becomes the current parent, and
 * setCurrentParent decides what is listed.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/** A sub-department's name: shows the departments under it. */
class DepartmentClickListener implements View.OnClickListener {
    private final ChooseDepartmentActivity.Department department;

    DepartmentClickListener(ChooseDepartmentActivity.DepartmentAdapter adapter, ChooseDepartmentActivity.Department department) {
        this.department = department;
    }

    @Override
    public void onClick(View v) {
        // The activity is found through the same unwrapping lookup the check-mark listener uses.
        DepartmentCheckClickListener.activityOf(v).setCurrentParent(department);
    }
}
