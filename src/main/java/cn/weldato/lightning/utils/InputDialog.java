/*
 * Forwards every argument unchanged to DialogUtils.showInputDialog, so the dialog's look and when
 * the listener is told both come from there.
 */
package cn.weldato.lightning.utils;

import android.app.Activity;

/**
 * A one-line text input dialog; see {@link DialogUtils#showInputDialog}.
 */
public class InputDialog {

    public static void show(String title, String message, String hint, String text, Activity activity,
            DialogUtils.DefaultInputDialogBackListener listener) {
        DialogUtils.showInputDialog(title, message, hint, text, activity, listener);
    }
}
