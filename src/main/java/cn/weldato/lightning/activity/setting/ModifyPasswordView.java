/*
 * Reuses the parent's prompt and four-digit input but replaces its check with three steps kept in
 * two fields: oldPasswordVerified records that the current password matched, and newPassword holds
 * the first entry of the new one.
 */
package cn.weldato.lightning.activity.setting;

import android.content.Context;
import android.text.Editable;
import android.widget.Toast;

import cn.weldato.lightning.R;

/**
 * The form of the screen that changes the numeric start password, in three entries of four
 * digits: the current password, the new one, and the new one again. A wrong current password or a
 * repeat that differs is cleared for another try; a matching repeat is saved and closes the screen.
 */
class ModifyPasswordView extends ClosePasswordView {
    private static final int LENGTH = 4;
    private final ModifyPasswordActivity activity;
    private final String oldPassword;
    private boolean oldPasswordVerified;
    private String newPassword;

    ModifyPasswordView(Context context, ModifyPasswordActivity activity, String oldPassword) {
        // Uses the bare parent form, so the parent's own check, which needs a password, never runs
        // here.
        super(context, LENGTH);
        this.activity = activity;
        this.oldPassword = oldPassword;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() < LENGTH) {
            return;
        }
        String entered = s.toString();
        if (!oldPasswordVerified) {
            // A wrong entry leaves the flag false, so the next four digits are checked against the
            // current password again.
            oldPasswordVerified = oldPassword.equals(entered);
            prompt.setText(oldPasswordVerified ? R.string.start_password_new : R.string.start_password_wrong);
        } else if (newPassword == null) {
            newPassword = entered;
            prompt.setText(R.string.start_password_repeat);
        } else if (newPassword.equals(entered)) {
            activity.savePassword(entered);
            Toast.makeText(getContext(), R.string.start_password_changed, Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        } else {
            // Dropping the first entry sends the user back to typing the new password, not the
            // current one.
            newPassword = null;
            prompt.setText(R.string.start_password_mismatch);
        }
        s.clear();
    }
}
