/*
 * Toggles the selected state of one receipt row. It then refreshes the title's select-all text,
 * the summed amount and the repay action from the activity.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.utils.ResUtils;

/**
 * Ticks or unticks one receipt to repay a loan with; the sum, the repay button and "select all"
 * follow.
 */
class ReceiptCheckListener implements View.OnClickListener {
    private final LoanRepaymentChooseReceiptActivity activity;
    private final View receiptView;

    ReceiptCheckListener(LoanRepaymentChooseReceiptActivity activity, View receiptView) {
        this.activity = activity;
        this.receiptView = receiptView;
    }

    @Override
    public void onClick(View v) {
        // The selection lives in the row view's selected flag; this listener stores nothing else.
        receiptView.setSelected(!receiptView.isSelected());
        // When every row is selected the title offers to cancel all; otherwise it offers to select
        // all.
        activity.title_view.setRightTopFirstText(ResUtils.getString(
                activity.isAllSelected() ? R.string.cancel_selectAll : R.string.select_all));
        activity.updateSumAmount();
        activity.updateActionVisibility();
    }
}
