/*
 * Serves two screens, told apart by which activity field is set. Built with a reset screen, it
 * answers the code send: it records the send and opens the code entry screen. Built with the
 * password screen, it answers the new password with a toast and closes that screen. Exactly one of
 * activity and resetActivity is non-null.
 */
package cn.weldato.lightning.activity.mobile;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/**
 * Answer to setting a new password: done, back to the login screen; a refusal shows the server's
 * message.
 */
class ResetPasswordCallback extends InstantResponseHandler<Response> {
    private final MobileResetPasswordActivity activity;
    private final MobileResetActivity resetActivity;
    private final String username;
    private final String accountType;

    ResetPasswordCallback(MobileResetPasswordActivity activity, NewProgressView progressView, Class<Response> entityClass) {
        super(progressView, entityClass);
        this.activity = activity;
        // The password form needs neither a username nor an account type, so both stay null.
        this.resetActivity = null;
        this.username = null;
        this.accountType = null;
    }

    /** The older reset screen's form, answering the sent reset code: the screen to enter it opens. */
    ResetPasswordCallback(MobileResetActivity activity, Context context, String username, String accountType) {
        super(context, Response.class);
        this.activity = null;
        this.resetActivity = activity;
        this.username = username;
        this.accountType = accountType;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        // resetActivity is checked first; the return keeps the toast and finish from running on
        // the null activity.
        if (resetActivity != null) {
            // The code entry screen's countdown reads this time, so it is set before that screen
            // opens.
            MobileResetActiveActivity.lastSendTime = System.currentTimeMillis();
            MobileResetActiveActivity.sentMobile = username;
            Intent intent = new Intent(resetActivity, MobileResetActiveActivity.class);
            intent.putExtra("username", username);
            intent.putExtra("account_type", accountType);
            resetActivity.startActivity(intent);
            return;
        }
        Toast.makeText(activity, R.string.password_reset_done, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
