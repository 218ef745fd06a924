/*
 * Builds every dialog the screens show from a few base methods: OkBackDialog for confirmations and
 * alerts, material-dialogs for callers that use its button callback, an AlertDialog around an
 * inflated field for text input, a bottom-anchored Dialog for option lists, a ProgressDialog for
 * loading, and a tooltip or PopupWindow for menus. The many short overloads only fill in defaults
 * and forward, so a change to a base method reaches every screen that uses its aliases. No state
 * is kept; each call builds a new window, which needs an activity to attach to, and results reach
 * callers only through the listeners they pass.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.view.OkBackDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenchtose.tooltip.Tooltip;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's dialogs: confirmations and alerts, text input, option lists, loading, menus and
 * popups. Confirm listeners hear only the OK button; cancel just closes.
 */
public class DialogUtils {

    /** Told the text the user entered when an input dialog is confirmed. */
    public interface DefaultInputDialogBackListener {
        void okClicked(String content);
    }

    /** Told the date picked in {@link #showDatePicker}, with the view the picker was opened for. */
    public interface OnDateSetListener {
        void onDateSet(Date date, View view);
    }

    // ---- confirmations and alerts

    /** Message with an OK button (okText) and a cancel button. */
    public static void showConfirmDialog(String message, String okText, Context context,
            OkBackDialog.OKBackDialogListener listener) {
        // The cancel label comes from R.string.cancel of context; context must be able to host a
        // window, because an application context cannot show a dialog.
        new OkBackDialog(context, null, message, okText, context.getString(R.string.cancel), listener).show();
    }

    /**
     * Message with cancelText and okText buttons, shown over activity (appContext is not used for
     * the window, which needs an activity).
     */
    public static void showConfirmDialog(String message, String cancelText, Context appContext, String okText,
            Activity activity, OkBackDialog.OKBackDialogListener listener) {
        // Parameter order differs from the other overloads: cancelText comes before okText here,
        // while OkBackDialog takes okText first.
        new OkBackDialog(activity, null, message, okText, cancelText, listener).show();
    }

    /** Title and message with okText and cancelText buttons. */
    public static void showConfirmDialog(String title, String okText, String cancelText, String message,
            Activity activity, OkBackDialog.OKBackDialogListener listener) {
        new OkBackDialog(activity, title, message, okText, cancelText, listener).show();
    }

    /** The same dialog for callers that listen with material-dialogs' button callback. */
    public static void showConfirmDialog(String title, String okText, String cancelText, String message,
            Activity activity, MaterialDialog.SingleButtonCallback onOk) {
        // Only onPositive is set; the negative button just closes the dialog, because
        // material-dialogs dismisses on button taps unless told otherwise.
        new MaterialDialog.Builder(activity)
                .title(title)
                .content(message)
                .positiveText(okText)
                .negativeText(cancelText)
                .onPositive(onOk)
                .show();
    }

    /**
     * Same as the title-and-message showConfirmDialog.
     */
    public static void showDialog(String title, String okText, String cancelText, String message,
            Activity activity, OkBackDialog.OKBackDialogListener listener) {
        showConfirmDialog(title, okText, cancelText, message, activity, listener);
    }

    /**
     * Same as showConfirmDialog with a message, OK text and context.
     */
    public static void showDialog(String message, String okText, Context context,
            OkBackDialog.OKBackDialogListener listener) {
        showConfirmDialog(message, okText, context, listener);
    }

    /** Message with a single OK button. */
    public static void showDialog(Activity activity, String message, String okText,
            OkBackDialog.OKBackDialogListener listener) {
        // A null cancel text is how OkBackDialog is given only the OK button here.
        new OkBackDialog(activity, null, message, okText, null, listener).show();
    }

    /**
     * Same as the single-button showDialog.
     */
    public static void showAlert(Activity activity, String message, String okText,
            OkBackDialog.OKBackDialogListener listener) {
        showDialog(activity, message, okText, listener);
    }

    // ---- text input

    /**
     * A text field under title and message (either may be empty), starting with text and showing
     * hint while empty; OK hands the entered text, trimmed, to the listener.
     */
    public static void showInputDialog(String title, String message, String hint, String text, int inputType,
            Activity activity, final DefaultInputDialogBackListener listener) {
        // dialog_input supplies the message view and the edit field; both ids must be in that
        // layout, or findViewById returns null and the calls below fail.
        View content = View.inflate(activity, R.layout.dialog_input, null);
        TextView messageView = (TextView) content.findViewById(R.id.tv_input_message);
        final EditText input = (EditText) content.findViewById(R.id.et_input);
        // A null or empty message hides its view, so no blank line is left above the field.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        // TYPE_CLASS_TEXT is always set, so callers pass only flags or variations; a different
        // class passed in would be ORed into the text class instead of replacing it.
        input.setInputType(InputType.TYPE_CLASS_TEXT | inputType);
        input.setHint(hint);
        // Existing text is filled in with the cursor at its end, so the user can add to it or
        // delete from it at once.
        if (!TextUtils.isEmpty(text)) {
            input.setText(text);
            input.setSelection(text.length());
        }
        // The cancel button has no listener, so it only closes the dialog and the input listener
        // never hears of it.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(content)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed, so "  ab  " arrives as "ab" and a field of only spaces arrives
                        // as an empty string, which the listener must check.
                        listener.okClicked(input.getText().toString().trim());
                    }
                })
                .create();
        dialog.show();
    }

    public static void showInputDialog(String title, String message, String hint, String text,
            Activity activity, DefaultInputDialogBackListener listener) {
        // The default input capitalises the first letter of each sentence.
        showInputDialog(title, message, hint, text, InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, activity, listener);
    }

    public static void showInputDialog(String title, String message, String hint,
            Activity activity, DefaultInputDialogBackListener listener) {
        // Starts with an empty field.
        showInputDialog(title, message, hint, "", activity, listener);
    }

    /** Asks for the name of a new company. */
    public static void showCreateDialog(String title, String message, String hint,
            Activity activity, DefaultInputDialogBackListener listener) {
        showInputDialog(title, message, hint, activity, listener);
    }

    /** Asks for the bind code of a company to join. */
    public static void showBindDialog(String title, String message, String hint,
            Activity activity, DefaultInputDialogBackListener listener) {
        // The visible-password variation shows every character as typed, with no masking.
        showInputDialog(title, message, hint, "", InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, activity, listener);
    }

    // ---- option lists

    /**
     * The options as a list at the bottom of the screen, in the map's order; a tap closes the list
     * and then calls that option's listener with the tapped row.
     */
    public static void showOptionsDialog(LinkedHashMap<String, View.OnClickListener> options, Activity activity) {
        // requestWindowFeature must be called before setContentView, or the platform throws;
        // removing the title leaves only the rows.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(R.color.baseWhiteColor);
        // LinkedHashMap keeps insertion order, so rows appear in the order the caller put the
        // options in; a null listener gives a row that only closes the list.
        for (Map.Entry<String, View.OnClickListener> option : options.entrySet()) {
            final View.OnClickListener listener = option.getValue();
            TextView row = (TextView) View.inflate(activity, R.layout.item_dialog_option, null);
            row.setText(option.getKey());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the listener runs, so the list is already closed whatever
                    // the listener opens next.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
            // Each row is 50 dp high and spans the full width.
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResUtils.dp2px(50)));
        }
        dialog.setContentView(list);
        // Set after setContentView: bottom gravity plus a match-parent width turn the dialog into
        // a full-width sheet at the foot of the screen.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A touch outside the sheet cancels it, and then no option listener runs.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static void showOptions(LinkedHashMap<String, View.OnClickListener> options, Activity activity) {
        showOptionsDialog(options, activity);
    }

    public static void showOptionDialog(LinkedHashMap<String, View.OnClickListener> options, Activity activity) {
        showOptionsDialog(options, activity);
    }

    public static void showMenu(LinkedHashMap<String, View.OnClickListener> options, Activity activity) {
        showOptionsDialog(options, activity);
    }

    // ---- loading

    /** A spinning wait dialog that the caller dismisses. */
    public static Dialog showLoadingDialog(Context context) {
        // The back key cancels it, but taps outside do not; the caller keeps the returned dialog
        // and dismisses it when loading ends.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.loading));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    // ---- menus and popups over a screen

    /**
     * The items as a menu in a tooltip pointing at anchor, laid into root; a tap closes it and
     * calls the item's listener.
     */
    public static Tooltip showTooltipMenu(LinkedHashMap<String, View.OnClickListener> items, View anchor,
            ViewGroup root, Tooltip.Listener dismissListener) {
        Context context = anchor.getContext();
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundResource(R.color.baseWhiteColor);
        // A one-element array lets the row listeners, created before the tooltip exists, reach it;
        // it is filled below before the menu is shown, so before any tap.
        final Tooltip[] tooltip = new Tooltip[1];
        for (Map.Entry<String, View.OnClickListener> item : items.entrySet()) {
            final View.OnClickListener listener = item.getValue();
            TextView row = (TextView) View.inflate(context, R.layout.item_dialog_option, null);
            row.setText(item.getKey());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time a row can be tapped, tooltip[0] has been assigned below.
                    tooltip[0].dismiss();
                    listener.onClick(v);
                }
            });
            // Rows have a fixed 140 × 44 dp, unlike the full-width rows of the option list.
            menu.addView(row, new LinearLayout.LayoutParams(ResUtils.dp2px(140), ResUtils.dp2px(44)));
        }
        // Built after all the rows so their listeners can find it; the shown tooltip is also
        // returned, so the caller can dismiss it.
        tooltip[0] = new Tooltip.Builder(context)
                .anchor(anchor)
                .content(menu)
                .into(root)
                .withListener(dismissListener)
                .show();
        return tooltip[0];
    }

    public static Tooltip showPopupMenu(LinkedHashMap<String, View.OnClickListener> items, View anchor,
            ViewGroup root, Tooltip.Listener dismissListener) {
        // Same as showTooltipMenu.
        return showTooltipMenu(items, anchor, root, dismissListener);
    }

    /**
     * content in a popup under anchor, width in pixels or a LayoutParams constant such as
     * MATCH_PARENT (-1); a tap outside closes it.
     */
    public static PopupWindow showPopup(Activity activity, View content, View anchor, int width) {
        // Focusable, so it takes touch and key input; its height follows the content.
        PopupWindow popup = new PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background lets outside touches close the popup on older Android
        // versions without drawing a frame.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
        // Returned so the caller can dismiss or change it later.
        return popup;
    }

    /** The date picker, month counted from 0; the listener gets the picked day at midnight. */
    public static void showDatePicker(Activity activity, int year, int month, int day, View view,
            final OnDateSetListener listener) {
        // Adapts the text-and-milliseconds callback of ContactChooserUtils to this interface's
        // Date form.
        ContactChooserUtils.showDatePicker(activity, year, month, day, view, new ContactChooserUtils.DatePickerListener() {
            @Override
            public void onSelected(View view, String text, long time) {
                // time is midnight of the picked day in the device time zone, so the Date passed
                // on points at that instant.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                listener.onDateSet(calendar.getTime(), view);
            }
        });
    }
}
