/*
 * Records the tapped department as the picker's single selection and redraws every row, so the
 * check marks follow that selection. The static activityOf finds the picker behind a row's view,
 * and DepartmentClickListener uses it too.
 */
package cn.weldato.lightning.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/** A department's check mark: picks that department. DepartmentNameClickListener is the same. */
class DepartmentCheckClickListener implements View.OnClickListener {
    /**
     * These fields are package-visible and final; the subclass inherits them unchanged.
     */
    final ChooseDepartmentActivity.DepartmentAdapter adapter;
    final ChooseDepartmentActivity.Department department;

    DepartmentCheckClickListener(ChooseDepartmentActivity.DepartmentAdapter adapter, ChooseDepartmentActivity.Department department) {
        this.adapter = adapter;
        this.department = department;
    }

    @Override
    public void onClick(View v) {
        // The selection is stored on the activity rather than on the row, so picking one
        // department replaces any earlier pick.
        activityOf(v).selected = department;
        adapter.notifyDataSetChanged();
    }

    /** The picker screen the row is shown in. */
    static ChooseDepartmentActivity activityOf(View v) {
        Context context = v.getContext();
        // This loop unwraps ContextWrapper layers until it reaches the picker. A row whose context
        // chain never reaches a ChooseDepartmentActivity fails the cast and throws, so rows must
        // be inflated under the picker.
        while (!(context instanceof ChooseDepartmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (ChooseDepartmentActivity) context;
    }
}
