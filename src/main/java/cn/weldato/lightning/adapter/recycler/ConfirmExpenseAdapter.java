/*
 * Binds each expense in the caller's list to a row. A tap opens ReceiptRecordActivity in its
 * confirming-expense state, with the expense itself as an extra. Rows are plain inflated views, so
 * the adapter sets their layout parameters itself. A missing memo or creation time is shown as
 * empty text.
 */
package cn.weldato.lightning.adapter.recycler;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.ReceiptRecordActivity;
import cn.weldato.lightning.domain.protocol.ConfirmExpenseList;
import cn.weldato.lightning.utils.StringUtils;

import java.util.List;

/**
 * Expenses pushed to the user for confirmation: amount, memo and date; a tap opens the expense on
 * the receipt screen, to be confirmed as a receipt.
 */
public class ConfirmExpenseAdapter extends RecyclerView.Adapter<ConfirmExpenseAdapter.ExpenseHolder> {
    private final List<ConfirmExpenseList.Data.Expense> expenses;

    public ConfirmExpenseAdapter(List<ConfirmExpenseList.Data.Expense> expenses) {
        this.expenses = expenses;
    }

    @Override
    public ExpenseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.rv_item_confirm_expense, null);
        // View.inflate with a null root leaves the row without layout parameters; these make it
        // span the list's width and wrap its height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ExpenseHolder(view);
    }

    @Override
    public void onBindViewHolder(ExpenseHolder holder, int position) {
        final ConfirmExpenseList.Data.Expense expense = expenses.get(position);
        holder.amountView.setText("￥" + StringUtils.formatAmount(expense.amount, false));
        // nullToEmpty leaves the memo and date fields blank when the server sends no value.
        holder.memoView.setText(StringUtils.nullToEmpty(expense.memo));
        holder.dateView.setText(StringUtils.nullToEmpty(expense.create_time));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ReceiptRecordActivity.class);
                intent.putExtra(ReceiptRecordActivity.EXTRA_STATE, ReceiptRecordActivity.STATE_CONFIRMING_EXPENSE);
                // The expense object goes into the intent as an extra, so its class must be
                // Serializable or Parcelable for this putExtra overload to apply.
                intent.putExtra(ReceiptRecordActivity.EXTRA_CONFIRMING_EXPENSE, expense);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return expenses.size();
    }

    static class ExpenseHolder extends RecyclerView.ViewHolder {
        final TextView amountView;
        final TextView memoView;
        final TextView dateView;

        ExpenseHolder(View itemView) {
            super(itemView);
            amountView = (TextView) itemView.findViewById(R.id.tv_amount);
            memoView = (TextView) itemView.findViewById(R.id.tv_memo);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
        }
    }
}
