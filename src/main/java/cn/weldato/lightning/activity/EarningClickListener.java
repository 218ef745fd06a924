/*
 * Routes a tap by the income's state. States 0 and 3 open EarningIncomeEditActivity, and every
 * other state opens EarningIncomeUnEditableActivity. Both screens receive the income id and view
 * mode 2, and the row's own context starts them.
 */
package cn.weldato.lightning.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.weldato.lightning.activity.earnings.EarningIncomeEditActivity;
import cn.weldato.lightning.activity.earnings.EarningIncomeUnEditableActivity;
import cn.weldato.lightning.domain.protocol.EarnListData;

/**
 * A tap on one of my incomes from the server: an income I may still change (saved, or sent back to
 * me) opens in the edit form, any other in the read-only detail.
 */
final class EarningClickListener implements View.OnClickListener {
    /** Income states: saved on the server but not submitted, and rejected. */
    static final int STATE_SAVED = 0;
    static final int STATE_REJECTED = 3;

    /**
     * The holder supplies only the context through its item view; the income supplies everything
     * the intent carries.
     */
    private final EarningOngoingActivity.OngoingViewHolder holder;
    private final EarnListData.LoanList.Earning earning;

    EarningClickListener(EarningOngoingActivity.OngoingViewHolder holder, EarnListData.LoanList.Earning earning) {
        this.holder = holder;
        this.earning = earning;
    }

    @Override
    public void onClick(View v) {
        Context context = ((RecyclerView.ViewHolder) holder).itemView.getContext();
        Intent intent;
        // For example, state 3 opens the edit form, while any other value, such as 1, opens the
        // read-only detail. Each branch uses its own target class's extra keys.
        if (earning.state == STATE_SAVED || earning.state == STATE_REJECTED) {
            intent = new Intent(context, EarningIncomeEditActivity.class);
            intent.putExtra(EarningIncomeEditActivity.EXTRA_INCOME_ID, earning.id);
            intent.putExtra(EarningIncomeEditActivity.EXTRA_INCOME_VIEW, 2);
        } else {
            intent = new Intent(context, EarningIncomeUnEditableActivity.class);
            intent.putExtra(EarningIncomeUnEditableActivity.EXTRA_INCOME_ID, earning.id);
            intent.putExtra(EarningIncomeUnEditableActivity.EXTRA_INCOME_VIEW, 2);
        }
        // One startActivity call serves both branches; only the target and its keys differ.
        context.startActivity(intent);
    }
}
