/*
 * Click handler that calls ChooseDepartmentActivity.selectCurrentParent, which takes the
 * department chooser one level up.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/** The back-up button: shows the level above. */
class BackClickListener implements View.OnClickListener {
    private final ChooseDepartmentActivity activity;

    BackClickListener(ChooseDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectCurrentParent();
    }
}
