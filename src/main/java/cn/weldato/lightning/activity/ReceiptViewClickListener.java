/*
 * Opens ReceiptRecordActivity in its view state for one receipt of a submitted report. The
 * receipt's id, amount, date, image path and memo are captured at construction and added as extras
 * before the screen starts.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;

/** A receipt of a submitted report in PersonalRecordReportDetailActivity: it opens to be looked at. */
class ReceiptViewClickListener implements View.OnClickListener {
    private final PersonalRecordReportDetailActivity activity;
    private final String receiptId, amount, date, imagePath, memo;

    ReceiptViewClickListener(PersonalRecordReportDetailActivity activity, String receiptId, String amount, String date,
                             String imagePath, String memo) {
        this.activity = activity;
        this.receiptId = receiptId;
        this.amount = amount;
        this.date = date;
        this.imagePath = imagePath;
        this.memo = memo;
    }

    @Override
    public void onClick(View v) {
        // receiptIntent returns an intent already aimed at the receipt screen in STATE_VIEW. The
        // receipt's values are added to that intent afterwards.
        Intent intent = AddReceiptCallback.receiptIntent(activity, ReceiptRecordActivity.STATE_VIEW);
        intent.putExtra(ReceiptRecordActivity.EXTRA_RECEIPT_ID, receiptId);
        intent.putExtra(ReceiptRecordActivity.EXTRA_AMOUNT, amount);
        intent.putExtra(ReceiptRecordActivity.EXTRA_OCCUR_TIME, date);
        intent.putExtra(ReceiptRecordActivity.EXTRA_IMG_PATH, imagePath);
        intent.putExtra(ReceiptRecordActivity.EXTRA_MEMO, memo);
        activity.startActivity(intent);
    }
}
