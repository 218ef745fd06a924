/*
 * Wraps an AlertDialog built once in the constructor. show may be called again on the same
 * instance, and this object is the click handler for the OK button alone.
 */
package cn.weldato.lightning.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A message dialog with an OK button and, when a back (cancel) text is given, a back button. Only
 * OK reaches the listener; back and a tap outside just close the dialog.
 */
public class OkBackDialog implements DialogInterface.OnClickListener {

    /** Told when the user confirms with the OK button. */
    public interface OKBackDialogListener {
        void okClicked();
    }

    private final AlertDialog dialog;
    private final OKBackDialogListener listener;

    /**
     * title and backText may be null: then the dialog has no title or no back button.
     */
    public OkBackDialog(Context context, String title, String message, String okText, String backText,
            OKBackDialogListener listener) {
        this.listener = listener;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(okText, this);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // Unlike the title, an empty back text still adds a button; only null leaves it out.
        if (backText != null) {
            // With a null listener the button simply closes the dialog.
            builder.setNegativeButton(backText, null);
        }
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // which is not checked, since only the OK button is wired to this handler.
        if (listener != null) {
            listener.okClicked();
        }
    }
}
