/*
 * Click handler on an unsubmitted report's row that submits the report by its id through
 * RecordApi. A SubmitAllCallback built from the view's context posts the list-reload event on
 * success.
 */
package cn.weldato.lightning.fragment.personalrecord;

import android.view.View;

import cn.weldato.lightning.data.api.RecordApi;
import cn.weldato.lightning.domain.protocol.ReportItem;

/** "Submit" on an unsubmitted report's row: submits that report to its approvers. */
class ReceiptClickListener implements View.OnClickListener {
    private final UnSubmitFragment.ReceiptAdapter adapter;
    private final ReportItem receipt;

    ReceiptClickListener(UnSubmitFragment.ReceiptAdapter adapter, ReportItem receipt) {
        this.adapter = adapter;
        this.receipt = receipt;
    }

    @Override
    public void onClick(View v) {
        new RecordApi().submitReport(receipt.id, new SubmitAllCallback(null, v.getContext()));
    }
}
