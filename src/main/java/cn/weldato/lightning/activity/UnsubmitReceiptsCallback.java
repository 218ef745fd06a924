/*
 * Fills the repayment screen with the user's unsubmitted receipts. One row is added per receipt
 * through addReceiptView. Then the select-all text, the list area and the empty view are switched
 * by whether there were any, and the action buttons are updated last.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.domain.protocol.Receipt;
import cn.weldato.lightning.domain.protocol.UnSubmitReceiptListData;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The user's receipts in no report yet, to repay a loan with: one row each, "select all" once
 * there are any, the empty view while there are none.
 */
class UnsubmitReceiptsCallback extends InstantResponseHandler<UnSubmitReceiptListData> {
    private final LoanRepaymentChooseReceiptActivity activity;

    UnsubmitReceiptsCallback(LoanRepaymentChooseReceiptActivity activity, NewProgressView progressView,
            Class<UnSubmitReceiptListData> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(UnSubmitReceiptListData entity) {
        // A null list counts as empty, so no rows are added and the empty view shows instead of
        // the list.
        boolean hasReceipts = entity.data != null && !entity.data.isEmpty();
        if (hasReceipts) {
            for (Receipt receipt : entity.data) {
                activity.addReceiptView(receipt);
            }
        }
        // Select-all is offered only when there is something to select.
        activity.title_view.setRightTopFirstTextVisibility(hasReceipts);
        activity.reportListArea.setVisibility(hasReceipts ? View.VISIBLE : View.GONE);
        activity.emptyView.setVisibility(hasReceipts ? View.GONE : View.VISIBLE);
        // This is called after the rows and visibilities are set, so it sees the final state of
        // the screen.
        activity.updateActionVisibility();
    }
}
