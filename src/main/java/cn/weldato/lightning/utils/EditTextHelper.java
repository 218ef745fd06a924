/*
 * Controls focus and the soft keyboard of inputs: showing focuses a field and asks
 * InputMethodManager to open the keyboard for it, hiding goes through ResUtils, and one helper
 * waits a fixed delay after hiding before running a click listener.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Focus and soft keyboard of text inputs.
 */
public class EditTextHelper {

    /** The time the keyboard takes to go away before the next step runs. */
    private static final long KEYBOARD_HIDE_DELAY = 200L;

    /** Focuses input, with the cursor at the end of an edit field, and opens the keyboard for it. */
    public static void showSoftInput(Context context, TextView input) {
        input.requestFocus();
        // Only an edit field takes a selection; a plain TextView just gets the focus.
        if (input instanceof EditText) {
            ((EditText) input).setSelection(input.getText().length());
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is opened for input, which has just taken the focus above.
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void focus(Context context, TextView input) {
        // Same as showSoftInput.
        showSoftInput(context, input);
    }

    /** Closes the keyboard of the activity's focused view. */
    public static void hideSoftInput(Activity activity) {
        ResUtils.hideSoftInput(activity.getCurrentFocus());
    }

    /** Closes the keyboard, then, once it is gone, passes view on to listener as a click. */
    public static void hideSoftInputThen(final View view, final View.OnClickListener listener) {
        ResUtils.hideSoftInput(view);
        // The wait is a fixed 200 ms, not a signal from the keyboard; listener then gets the same
        // view as its click argument.
        ResUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onClick(view);
            }
        }, KEYBOARD_HIDE_DELAY);
    }
}
