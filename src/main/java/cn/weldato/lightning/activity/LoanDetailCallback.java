/*
 * Turns one repayment answer into LoanRepaymentDetailActivity's views. Header fields are set
 * directly and the loan area is toggled by a click. Report rows are added one by one while their
 * amounts are summed, and logs and actions are handed to the activity only when present. A
 * non-zero code or missing data shows the message and changes nothing.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.domain.protocol.LoanReportListData;
import cn.weldato.lightning.domain.protocol.ReportItem;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The detail of a repayment: the loan it repays (shown on a tap of "loan detail"), the expense
 * reports it is made with and their total, its history and what may be done with it. The loan's id
 * is kept on the "loan detail" row for the actions.
 */
class LoanDetailCallback extends AsyncHttpResponseHandler<LoanReportListData> {
    private final LoanRepaymentDetailActivity activity;

    LoanDetailCallback(LoanRepaymentDetailActivity activity, NewProgressView progressView,
            Class<LoanReportListData> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoanReportListData entity, int errorCode, String message) {
        if (errorCode != 0 || entity.data == null) {
            showMessage(message);
            return;
        }
        LoanReportListData.LoanDetail repay = entity.data;
        activity.realNameView.setText(repay.realname);
        // Amounts are shown after formatAmountString with a leading yen sign; these strings are
        // not parsed here.
        activity.loanAmountView.setText("￥" + StringUtils.formatAmountString(repay.amount));
        activity.loanExtraAmountView.setText("￥" + StringUtils.formatAmountString(repay.balance));
        activity.loanReasonView.setText(repay.reason);
        activity.repayTermView.setText(repay.expire_time);
        activity.repayDateView.setText(repay.date);
        activity.repayAmountView.setText("￥" + StringUtils.formatAmountString(repay.repay_amount));
        // The tag holds the lent loan's id for the actions to read later; the click below only
        // toggles the loan area.
        activity.lendDetailView.setTag(repay.lend_id);
        activity.lendDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the area, so a hidden area shows on the first tap and hides again
                // on the next.
                activity.loanArea.setVisibility(activity.loanArea.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        double total = 0;
        // A null or empty report list hides the report area and leaves the total at 0.
        boolean hasReports = repay.reports != null && !repay.reports.isEmpty();
        activity.reportListArea.setVisibility(hasReports ? View.VISIBLE : View.GONE);
        if (hasReports) {
            for (ReportItem report : repay.reports) {
                // The leading 0 and the trailing false are passed unchanged for every report, and
                // the flag after them is the inverse of isLoanIn.
                activity.addReceiptItem(0, !activity.isLoanIn, report.name, report.state, report.date, report.amount,
                        report.receipt_count, report.project_name, report.getRealname(), false);
                try {
                    // For example, amounts "120.50", "abc" and "30" sum to 150.5 because the
                    // unparsable one is skipped; a null amount raises NullPointerException, which
                    // is also a RuntimeException, and is skipped as well.
                    total += Double.parseDouble(report.amount);
                } catch (RuntimeException e) {
                    // an amount that is no number adds nothing
                }
            }
        }
        activity.totalView.setText("￥" + StringUtils.formatAmount(total));
        if (repay.logs != null) {
            activity.showLogs(repay.logs);
        }
        if (repay.actions != null) {
            activity.showActions(repay.state, repay.actions);
        }
    }
}
