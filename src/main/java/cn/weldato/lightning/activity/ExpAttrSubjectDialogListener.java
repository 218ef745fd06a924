/*
 * Opens SubjectActivity with no extras, through startActivity rather than for a result. This
 * listener does not refresh the pick list itself.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;

/**
 * The admin's "new" in the subject pick list: opens the company's subjects to add one; the list is
 * fetched again once they change.
 */
class ExpAttrSubjectDialogListener implements View.OnClickListener {
    private final PaymentExpAttrActivity activity;

    ExpAttrSubjectDialogListener(PaymentExpAttrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SubjectActivity.class));
    }
}
