/*
 * Fills the personal report detail screen from its answer. On code 0 with data, it shows the
 * receipts, then the check history, then the owner's action buttons. Otherwise only the server's
 * message is shown.
 */
package cn.weldato.lightning.activity;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.PersonalRecordReportDetail;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;

/** A report's detail for PersonalRecordReportDetailActivity: its receipts, history and the actions its owner may take. */
class ReportLogCallback extends AsyncHttpResponseHandler<PersonalRecordReportDetail> {
    private final PersonalRecordReportDetailActivity activity;

    ReportLogCallback(PersonalRecordReportDetailActivity activity, Context context) {
        super(context, PersonalRecordReportDetail.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonalRecordReportDetail detail, int errorCode, String message) {
        if (errorCode != 0 || detail.data == null) {
            showMessage(message);
            return;
        }
        activity.showLocalReceipts(detail.data.receipts);
        activity.showCheckHistory(detail.data.logs);
        // The buttons are built for the activity's own reportId, not for an id taken from the
        // answer.
        activity.addActionButtons(activity.reportId, detail.data.actions);
    }
}
