/*
 * In select mode, a tap opens TransactionAddActivity for the tapped income. The form receives that
 * income's id and state, view mode 2, and the unconfirmed income the screen was opened with.
 * Nothing is saved here.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.weldato.lightning.activity.earnings.TransactionAddActivity;
import cn.weldato.lightning.domain.protocol.EarnListData;

/**
 * Select mode: the unconfirmed income the screen was opened with is money received against the
 * tapped income, so this opens the form recording it as a collection of that income.
 */
final class EarningChooseListener implements View.OnClickListener {
    private final EarningOngoingActivity.OngoingViewHolder holder;
    private final EarnListData.LoanList.Earning earning;

    EarningChooseListener(EarningOngoingActivity.OngoingViewHolder holder, EarnListData.LoanList.Earning earning) {
        this.holder = holder;
        this.earning = earning;
    }

    @Override
    public void onClick(View v) {
        // The item view's context is cast straight to EarningOngoingActivity, with no unwrapping
        // of ContextWrapper layers. Rows must therefore be inflated with the activity itself as
        // their context.
        EarningOngoingActivity activity = (EarningOngoingActivity) ((RecyclerView.ViewHolder) holder).itemView.getContext();
        Intent intent = new Intent(activity, TransactionAddActivity.class);
        intent.putExtra(TransactionAddActivity.EXTRA_INCOME_ID, earning.id);
        intent.putExtra(TransactionAddActivity.EXTRA_VIEW, 2);
        intent.putExtra(TransactionAddActivity.EXTRA_STATE, earning.state);
        // The form needs this value to record the collection. It is non-null in select mode, which
        // EarningListCallback tells apart by checking it for null.
        intent.putExtra(TransactionAddActivity.EXTRA_UNINCOME_DATA, activity.unIncomeDetail);
        activity.startActivity(intent);
    }
}
