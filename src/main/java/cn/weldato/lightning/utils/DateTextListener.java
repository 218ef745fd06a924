/*
 * Only the date text matters here: it replaces whatever dateView shows, whichever view opened the
 * picker.
 */
package cn.weldato.lightning.utils;

import android.view.View;
import android.widget.TextView;

/** Shows the date picked, as YYYY-MM-DD, in a text view of the form. */
public class DateTextListener implements ContactChooserUtils.DatePickerListener {
    private final TextView dateView;

    public DateTextListener(TextView dateView) {
        this.dateView = dateView;
    }

    @Override
    public void onSelected(View view, String text, long time) {
        dateView.setText(text);
    }
}
