/*
 * Opens the loan approval screen for the row's loan. It passes the loan's id, its state and the
 * view type of the hosting list.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.weldato.lightning.activity.LoanApplyApproveActivity;
import cn.weldato.lightning.domain.protocol.LoanListData;

/** A loan of the list: opens it, seen as the list sees it (company or own). */
public class LoanClickListener implements View.OnClickListener {
    private final RecyclerView.ViewHolder holder;
    private final LoanListData.LoanList.Loan item;

    public LoanClickListener(RecyclerView.ViewHolder holder, LoanListData.LoanList.Loan item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The host list is found from the row view at click time; when none is found, the view
        // defaults to 2.
        ExpenseListFilterBaseFragment list = ExpenseListFilterBaseFragment.hostOf(holder.itemView);
        Intent intent = new Intent(v.getContext(), LoanApplyApproveActivity.class);
        intent.putExtra(LoanApplyApproveActivity.EXTRA_ID, item.id);
        intent.putExtra(LoanApplyApproveActivity.EXTRA_VIEW, list == null ? 2 : list.getViewType());
        // The state is read from the loan when clicked, not when the listener was built.
        intent.putExtra(LoanApplyApproveActivity.EXTRA_STATE, item.state);
        v.getContext().startActivity(intent);
    }
}
