/*
 * Opens the shared date picker on year, month counted from 0, and day, handing the result to
 * listener along with view as given.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;
import android.view.View;

/**
 * The date picker of the filter page; see {@link ContactChooserUtils#showDatePicker}.
 */
public class DatePickerDialogs {

    public static void show(Activity activity, int year, int month, int day, View view,
            ContactChooserUtils.DatePickerListener listener) {
        ContactChooserUtils.showDatePicker(activity, year, month, day, view, listener);
    }
}
