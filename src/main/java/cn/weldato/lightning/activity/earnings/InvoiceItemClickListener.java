/*
 * Opens an invoice request's detail from a log row. Row values (id, state, issuer name, finish
 * time) are combined with two values that belong to the whole log. KaipiaoDetailCallback later
 * reads the issuer, applicant and date from the detail activity instead of its reply.
 */
package cn.weldato.lightning.activity.earnings;

import android.content.Intent;
import android.view.View;

import cn.weldato.lightning.domain.protocol.EarningInvoiceList;

/**
 * A row of the invoice log: the invoice request's detail.
 */
final class InvoiceItemClickListener implements View.OnClickListener {
    private final EarningInvoiceLogActivity activity;
    private final EarningInvoiceList.DataBean data;

    InvoiceItemClickListener(EarningInvoiceLogActivity activity, EarningInvoiceList.DataBean data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EarningApplyKaipiaoDetailActivity.class);
        intent.putExtra(EarningApplyKaipiaoDetailActivity.INVOICE_ID_EXTRA, data.id);
        // The view flag is the log's own, read from the activity when clicked.
        intent.putExtra(EarningApplyKaipiaoDetailActivity.VIEW_EXTRA, activity.viewFlag);
        intent.putExtra(EarningApplyKaipiaoDetailActivity.INVOICE_STATE_EXTRA, data.state);
        // The applicant name is one value for the whole log, while issuer and finish time come
        // from this row.
        intent.putExtra(EarningApplyKaipiaoDetailActivity.APPLY_REALNAME_EXTRA, activity.applyInvoicerName);
        intent.putExtra(EarningApplyKaipiaoDetailActivity.KAIPIAO_REALNAME_EXTRA, data.issuser_name);
        intent.putExtra(EarningApplyKaipiaoDetailActivity.KAIPIAO_DATE_EXTRA, data.finish_time);
        activity.startActivity(intent);
    }
}
