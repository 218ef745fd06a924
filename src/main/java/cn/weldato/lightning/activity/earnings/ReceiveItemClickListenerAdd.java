/*
 * Opens an empty collection form for the list's income. It also holds the intent builder that the
 * item listener shares.
 */
package cn.weldato.lightning.activity.earnings;

import android.content.Intent;
import android.view.View;

/**
 * The collections' "add" button: records money received against the income.
 */
final class ReceiveItemClickListenerAdd implements View.OnClickListener {
    private final TransactionListActivity activity;

    ReceiveItemClickListenerAdd(TransactionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No EXTRA_DATA is added, so the form opens for a new collection.
        activity.startActivity(transactionIntent(activity));
    }

    /** The collection form for the list's income, with the view and state it was opened in. */
    static Intent transactionIntent(TransactionListActivity activity) {
        // All three extras come from the list screen's fields, so the form works in the same
        // income, view type and state as the list; adding extras here changes both the add and the
        // item paths.
        Intent intent = new Intent(activity, TransactionAddActivity.class);
        intent.putExtra(TransactionAddActivity.EXTRA_INCOME_ID, activity.incomeId);
        intent.putExtra(TransactionAddActivity.EXTRA_VIEW, activity.viewType);
        intent.putExtra(TransactionAddActivity.EXTRA_STATE, activity.state);
        return intent;
    }
}
