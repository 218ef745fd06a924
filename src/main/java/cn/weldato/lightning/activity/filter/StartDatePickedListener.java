package cn.weldato.lightning.activity.filter;

import android.view.View;

import cn.weldato.lightning.utils.ContactChooserUtils;

/**
 * The first day of the filtered period, shown as YYYY-MM-DD.
 */
class StartDatePickedListener implements ContactChooserUtils.DatePickerListener {
    private final FilterActivity activity;

    StartDatePickedListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(View view, String text, long time) {
        activity.dateFromView.setText(text);
    }
}
