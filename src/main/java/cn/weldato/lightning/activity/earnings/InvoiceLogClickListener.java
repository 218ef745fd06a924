/*
 * Opens the invoice log of the income shown. It passes the income id and view mode from the
 * activity and the submitter's name from the detail data. data.data must be non-null by click
 * time.
 */
package cn.weldato.lightning.activity.earnings;

import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.domain.protocol.EarningDetailData;

/**
 * The income's invoice log: the invoices asked for and issued against it.
 */
final class InvoiceLogClickListener implements View.OnClickListener {
    private final EarningIncomeUnEditableActivity activity;
    private final EarningDetailData data;

    InvoiceLogClickListener(EarningIncomeUnEditableActivity activity, EarningDetailData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EarningInvoiceLogActivity.class);
        // Id and view mode are read at click time, so they follow any change the activity made
        // after this listener was built.
        intent.putExtra(EarningInvoiceLogActivity.INCOME_ID_EXTRA, activity.incomeId);
        intent.putExtra(EarningInvoiceLogActivity.VIEW_EXTRA, activity.incomeViewMode);
        // Invoices are asked for by whoever submitted the income.
        intent.putExtra(EarningInvoiceLogActivity.APPLY_INVOICER_NAME_EXTRA, data.data.realname);
        activity.startActivity(intent);
    }
}
