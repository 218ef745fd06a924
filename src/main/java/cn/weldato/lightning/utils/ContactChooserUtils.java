/*
 * Builds small modal pickers and popups in code, each reporting through a callback the caller
 * passes: a list dialog maps the tapped index back to its entry, a date dialog turns the picked
 * day into text and a midnight timestamp, and the menu and image popups tie taps to dismissal.
 * Nothing is kept between calls; each method creates its dialog or popup, shows it, and lets the
 * callback carry the result.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.weldato.lightning.R;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Pickers and popups that screens open over themselves: choosing one of a contact's numbers or
 * addresses, a date, a menu under a title button, a popup under a view, a full-screen image.
 */
public class ContactChooserUtils {

    /** Told the date picked: the view the picker was opened for, the day as yyyy-MM-dd and its time at midnight. */
    public interface DatePickerListener {
        void onSelected(View view, String text, long time);
    }

    /** Told the entry the user chose. */
    public interface ChooseCallback<T> {
        void onChoose(T item);
    }

    /** A list of entries, each shown by its toString(), to choose one from. */
    public static <T> void showChooser(Activity activity, View parent, final List<T> entries, final ChooseCallback<T> callback) {
        // Labels are built in list order, so the index the dialog reports lines up with entries;
        // String.valueOf turns a null entry into "null" instead of throwing.
        String[] labels = new String[entries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(entries.get(i));
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's position, so the same object from entries is
                        // handed back, not its label.
                        callback.onChoose(entries.get(which));
                    }
                })
                .show();
    }

    /** The date picker opened on year, month (from 0) and day. */
    public static void showDatePicker(Activity activity, int year, int month, int day, final View view,
            final DatePickerListener listener) {
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int y, int m, int d) {
                // clear() wipes the current time of day, so after set() the calendar holds the
                // picked day at 00:00:00.000 in the device time zone; without it the time of the
                // call would leak into the timestamp.
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(y, m, d);
                // m counts from 0, hence m + 1: m = 0 with d = 7 gives month "01" and day "07";
                // Locale.US keeps ASCII digits whatever the device language.
                String text = String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d);
                listener.onSelected(view, text, calendar.getTimeInMillis());
            }
        }, year, month, day).show();
    }

    /** The entries as a menu dropping down from anchor; a tap closes it and calls that entry's listener. */
    public static void showMenu(LinkedHashMap<String, View.OnClickListener> entries, View anchor) {
        // The menu is built in code; its rows are inflated from item_dialog_option and follow the
        // map's insertion order.
        LinearLayout menu = new LinearLayout(anchor.getContext());
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundResource(R.color.baseWhiteColor);
        // 160 dp wide and as tall as its rows; the last argument makes the popup focusable, so it
        // takes touches and the back key.
        final PopupWindow popup = new PopupWindow(menu, ResUtils.dp2px(160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (Map.Entry<String, View.OnClickListener> entry : entries.entrySet()) {
            final View.OnClickListener listener = entry.getValue();
            TextView row = (TextView) View.inflate(anchor.getContext(), R.layout.item_dialog_option, null);
            row.setText(entry.getKey());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the menu closes on every tap, whatever the listener
                    // then does.
                    popup.dismiss();
                    listener.onClick(v);
                }
            });
            menu.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResUtils.dp2px(44)));
        }
        // A background drawable is what lets outside touches close the popup on older Android
        // versions; transparent leaves the menu's own white look.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        // Shown below the anchor, aligned to its left edge.
        popup.showAsDropDown(anchor);
    }

    /** content in a popup under anchor (width in pixels or -1 for the full width). */
    public static PopupWindow showPopup(Activity activity, View content, View anchor, int width) {
        // Same as DialogUtils.showPopup.
        return DialogUtils.showPopup(activity, content, anchor, width);
    }

    /**
     * The image at url (a web address or a local path) over the whole screen, loaded through
     * bitmapUtils, which reports to callback; with dismissOnTap a tap on it closes it.
     */
    public static void showImage(boolean dismissOnTap, BitmapUtils bitmapUtils, Activity activity, View parent,
            String url, BitmapLoadCallBack<ImageView> callback) {
        // The image view is the popup's whole content; FIT_CENTER keeps the aspect ratio and shows
        // the black background around it.
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        // Full-screen and focusable, so the back key closes it even when dismissOnTap is false.
        final PopupWindow popup = new PopupWindow(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        if (dismissOnTap) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
        }
        // Shown before loading starts, so the black screen appears at once and the image fills in
        // when bitmapUtils is done.
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // bitmapUtils loads url and reports to callback; until a bitmap is set the screen stays
        // black.
        bitmapUtils.display(imageView, url, callback);
    }
}
