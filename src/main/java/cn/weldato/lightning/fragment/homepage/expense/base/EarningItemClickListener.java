/*
 * Opens the read-only income screen for the row's income. It passes the income's id and the view
 * type of the list fragment that hosts the row.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.weldato.lightning.activity.earnings.EarningIncomeUnEditableActivity;
import cn.weldato.lightning.domain.protocol.EarnListData;

/** An income of the list: opens it, seen as the list sees it (company or own). */
public class EarningItemClickListener implements View.OnClickListener {
    private final RecyclerView.ViewHolder holder;
    private final EarnListData.LoanList.Earning earning;

    public EarningItemClickListener(RecyclerView.ViewHolder holder, EarnListData.LoanList.Earning earning) {
        this.holder = holder;
        this.earning = earning;
    }

    @Override
    public void onClick(View v) {
        // The host is looked up from the row at click time. With no host, the view falls back to
        // 2, the same default the other row listeners use.
        ExpenseListFilterBaseFragment list = ExpenseListFilterBaseFragment.hostOf(holder.itemView);
        Intent intent = new Intent(v.getContext(), EarningIncomeUnEditableActivity.class);
        // Only the id and the view are passed; unlike the transaction list, this screen gets no
        // state.
        intent.putExtra(EarningIncomeUnEditableActivity.EXTRA_INCOME_ID, earning.id);
        intent.putExtra(EarningIncomeUnEditableActivity.EXTRA_INCOME_VIEW, list == null ? 2 : list.getViewType());
        v.getContext().startActivity(intent);
    }
}
