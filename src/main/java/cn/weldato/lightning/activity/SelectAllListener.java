/*
 * Passes the title bar's select-all click to the receipt chooser activity. Its toggleSelectAll
 * decides whether to select every receipt or clear them.
 */
package cn.weldato.lightning.activity;

import android.view.View;

/**
 * The title bar's "select all" of the receipts to repay a loan with: selects them all, or clears
 * them when all are selected.
 */
class SelectAllListener implements View.OnClickListener {
    private final LoanRepaymentChooseReceiptActivity activity;

    SelectAllListener(LoanRepaymentChooseReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSelectAll();
    }
}
