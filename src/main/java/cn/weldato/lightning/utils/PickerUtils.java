/*
 * Shows pickers: the date picker is handed whole to ContactChooserUtils, and the list picker is a
 * plain AlertDialog of entries whose tap reports back the position and the entry.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

/**
 * Pickers of a date or of one entry of a list.
 */
public class PickerUtils {

    /** Told the entry picked and its position in the list. */
    public interface OnItemPickListener {
        void onItemPicked(int position, String item);
    }

    public static void showDatePicker(Activity activity, int year, int month, int day, View view,
            ContactChooserUtils.DatePickerListener listener) {
        ContactChooserUtils.showDatePicker(activity, year, month, day, view, listener);
    }

    /** items to pick one from, for the control anchor. */
    public static void showListPicker(Activity activity, View anchor, final List<String> items,
            final OnItemPickListener listener) {
        // The list is copied into an array for the dialog, so the tapped index which is the same
        // position in items; items must not change while the dialog is open, or get(which) may
        // return another entry or throw.
        new AlertDialog.Builder(activity)
                .setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onItemPicked(which, items.get(which));
                    }
                })
                .show();
    }
}
