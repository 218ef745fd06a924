/*
 * Hands a successful receipt list answer to PersonalRecordReportDetailActivity.showReceipts. A
 * nonzero code or null data shows the server's message and leaves the screen unchanged.
 */
package cn.weldato.lightning.activity;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.PersonalRecordReceiptInfo;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;

/** The receipts of the report PersonalRecordReportDetailActivity makes, listed there. */
class ReceiptListCallback extends AsyncHttpResponseHandler<PersonalRecordReceiptInfo> {
    private final PersonalRecordReportDetailActivity activity;

    ReceiptListCallback(PersonalRecordReportDetailActivity activity, Context context) {
        super(context, PersonalRecordReceiptInfo.class);
        this.activity = activity;
    }

    @Override
    public void onSuccess(PersonalRecordReceiptInfo info, int errorCode, String message) {
        if (errorCode != 0 || info.data == null) {
            showMessage(message);
            // Returning here means showReceipts only ever receives non-null data.
            return;
        }
        activity.showReceipts(info);
    }
}
