package cn.weldato.lightning.activity.filter;

import android.view.View;

import cn.weldato.lightning.utils.ContactChooserUtils;

/**
 * The last day of the filtered period, shown as YYYY-MM-DD.
 */
class EndDatePickedListener implements ContactChooserUtils.DatePickerListener {
    private final FilterActivity activity;

    EndDatePickedListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(View view, String text, long time) {
        activity.dateToView.setText(text);
    }
}
