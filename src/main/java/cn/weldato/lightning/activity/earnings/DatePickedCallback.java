package cn.weldato.lightning.activity.earnings;

import android.view.View;

import cn.weldato.lightning.utils.ContactChooserUtils;

/**
 * The date picked for the collection, shown as YYYY-MM-DD (the form it is sent in).
 */
final class DatePickedCallback implements ContactChooserUtils.DatePickerListener {
    private final TransactionAddActivity activity;

    DatePickedCallback(TransactionAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(View view, String text, long time) {
        activity.timeText.setText(text);
    }
}
