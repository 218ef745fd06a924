/*
 * Takes the date text chosen in the picker and stores it both in the activity's occurDate and on
 * the date label, so the stored value and the shown one agree. The millisecond time passed
 * alongside is not kept.
 */
package cn.weldato.lightning.activity;

import android.view.View;

import cn.weldato.lightning.utils.ContactChooserUtils;

/**
 * The date the expense occurred on, as picked (YYYY-MM-DD).
 */
class ReceiptRecordDateSetListener implements ContactChooserUtils.DatePickerListener {
    private final ReceiptRecordActivity activity;

    ReceiptRecordDateSetListener(ReceiptRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(View view, String text, long time) {
        activity.occurDate = text;
        activity.dateText.setText(text);
    }
}
