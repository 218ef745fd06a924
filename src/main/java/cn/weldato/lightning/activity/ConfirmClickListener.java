/*
 * Click handler that calls ChooseDepartmentActivity.onConfirm and leaves it to the activity what
 * happens with the department picked.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/** The OK button: moves the members to, or returns, the department picked. */
class ConfirmClickListener implements View.OnClickListener {
    private final ChooseDepartmentActivity activity;

    ConfirmClickListener(ChooseDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onConfirm();
    }
}
