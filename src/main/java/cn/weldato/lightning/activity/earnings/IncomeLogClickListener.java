/*
 * Opens the collections of the income shown. It passes the income id, the view mode and the
 * income's state, all read at click time. The state comes from the detail given at construction.
 */
package cn.weldato.lightning.activity.earnings;

import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.domain.protocol.EarningDetailData;

/**
 * The income's collections: the money received against it.
 */
final class IncomeLogClickListener implements View.OnClickListener {
    private final EarningIncomeUnEditableActivity activity;
    private final EarningDetailData data;

    IncomeLogClickListener(EarningIncomeUnEditableActivity activity, EarningDetailData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TransactionListActivity.class);
        intent.putExtra(TransactionListActivity.EXTRA_INCOME_ID, activity.incomeId);
        intent.putExtra(TransactionListActivity.EXTRA_VIEW, activity.incomeViewMode);
        // data.data must be non-null when clicked, since its state is read without a check.
        intent.putExtra(TransactionListActivity.EXTRA_STATE, data.data.state);
        activity.startActivity(intent);
    }
}
