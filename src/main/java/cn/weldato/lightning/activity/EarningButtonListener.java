/*
 * Opens TransactionListActivity for the tapped income, passing its id, its state and view mode 2.
 * The launching context is the row's item view context, reached through the holder.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.weldato.lightning.activity.earnings.TransactionListActivity;
import cn.weldato.lightning.domain.protocol.EarnListData;

/**
 * The button of one of my incomes from the server: the money received against it.
 */
final class EarningButtonListener implements View.OnClickListener {
    /**
     * This field is typed as OngoingViewHolder but is cast to RecyclerView.ViewHolder to reach
     * itemView.
     */
    private final EarningOngoingActivity.OngoingViewHolder holder;
    private final EarnListData.LoanList.Earning earning;

    EarningButtonListener(EarningOngoingActivity.OngoingViewHolder holder, EarnListData.LoanList.Earning earning) {
        this.holder = holder;
        this.earning = earning;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(((RecyclerView.ViewHolder) holder).itemView.getContext(), TransactionListActivity.class);
        intent.putExtra(TransactionListActivity.EXTRA_INCOME_ID, earning.id);
        // EarningChooseListener and EarningClickListener pass the same value 2 in their view
        // extras.
        intent.putExtra(TransactionListActivity.EXTRA_VIEW, 2);
        intent.putExtra(TransactionListActivity.EXTRA_STATE, earning.state);
        ((RecyclerView.ViewHolder) holder).itemView.getContext().startActivity(intent);
    }
}
