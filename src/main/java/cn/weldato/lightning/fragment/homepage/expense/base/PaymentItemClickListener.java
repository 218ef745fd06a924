/*
 * Opens the read-only payment screen. It passes the row's payment id and the view type of the list
 * fragment that hosts the row.
 */
package cn.weldato.lightning.fragment.homepage.expense.base;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.weldato.lightning.activity.payments.net.PaymentUnEditableActivity;
import cn.weldato.lightning.domain.protocol.PaymentList;

/** A payment application of the list: opens it, seen as the list sees it (company or own). */
public class PaymentItemClickListener implements View.OnClickListener {
    private final RecyclerView.ViewHolder holder;
    private final PaymentList.Data.PaymentItem item;

    public PaymentItemClickListener(RecyclerView.ViewHolder holder, PaymentList.Data.PaymentItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The host list is found from the row view at click time; when none is found, the view
        // defaults to 2.
        ExpenseListFilterBaseFragment list = ExpenseListFilterBaseFragment.hostOf(holder.itemView);
        Intent intent = new Intent(v.getContext(), PaymentUnEditableActivity.class);
        // Only the id and the view are passed; unlike the loan and transaction screens, this one
        // gets no state.
        intent.putExtra(PaymentUnEditableActivity.EXTRA_PAYMENT_ID, item.id);
        intent.putExtra(PaymentUnEditableActivity.EXTRA_VIEW, list == null ? 2 : list.getViewType());
        v.getContext().startActivity(intent);
    }
}
