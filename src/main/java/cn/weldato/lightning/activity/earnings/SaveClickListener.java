/*
 * The collection form's save button.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

/**
 * Records the collection; one made from an unconfirmed income reconciles that income.
 */
final class SaveClickListener implements View.OnClickListener {
    private final TransactionAddActivity activity;

    SaveClickListener(TransactionAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The id of the unconfirmed income is passed only when the form was opened from one;
        // otherwise null.
        activity.save(activity.unIncomeDetail == null ? null : activity.unIncomeDetail.id);
    }
}
