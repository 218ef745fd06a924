/*
 * Opens the transaction list for one income. It passes the income's id and state and the view type
 * of the list fragment that hosts the row.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.weldato.lightning.activity.earnings.TransactionListActivity;
import cn.weldato.lightning.domain.protocol.EarnListData;

/** The button of an income row: the money received against it. */
public class EarningButtonClickListener implements View.OnClickListener {
    private final RecyclerView.ViewHolder holder;
    private final EarnListData.LoanList.Earning earning;

    public EarningButtonClickListener(RecyclerView.ViewHolder holder, EarnListData.LoanList.Earning earning) {
        this.holder = holder;
        this.earning = earning;
    }

    @Override
    public void onClick(View v) {
        // The host is looked up from the row view when the button is clicked. When no host is
        // found, the view defaults to 2.
        ExpenseListFilterBaseFragment list = ExpenseListFilterBaseFragment.hostOf(holder.itemView);
        // The clicked view's context starts the screen; the holder only serves to find the host.
        Intent intent = new Intent(v.getContext(), TransactionListActivity.class);
        intent.putExtra(TransactionListActivity.EXTRA_INCOME_ID, earning.id);
        intent.putExtra(TransactionListActivity.EXTRA_VIEW, list == null ? 2 : list.getViewType());
        // The state is read from the income when clicked, not when the listener was built.
        intent.putExtra(TransactionListActivity.EXTRA_STATE, earning.state);
        v.getContext().startActivity(intent);
    }
}
