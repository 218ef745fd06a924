/*
 * Adds no behaviour of its own. Everything about the repayment answer, success included, is
 * handled by ApplyLoanCallback, here given the repayment-choice activity.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer of repaying a loan with receipts: the loan's repayments reload and the choice closes.
 */
class SubmitRepaymentCallback extends ApplyLoanCallback<Response> {

    SubmitRepaymentCallback(LoanRepaymentChooseReceiptActivity activity, NewProgressView progressView,
            Class<Response> entityClass) {
        super(activity, progressView, entityClass);
    }
}
