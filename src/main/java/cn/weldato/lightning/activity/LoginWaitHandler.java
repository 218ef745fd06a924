/*
 * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends message
 * 0. It copies two extras from the wait page's intent into a HomeActivity intent, starts it and
 * finishes the wait page.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Leaves the wait page for the home page (message 0), handing on the push data and how the login
 * came about.
 */
class LoginWaitHandler extends Handler {
    private final LoginWaitActivity activity;

    LoginWaitHandler(LoginWaitActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other codes are ignored, and a finishing page is skipped so a late message cannot open
        // home a second time.
        if (msg.what != 0 || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra(HomeActivity.EXTRA_PUSH_DATA, activity.getIntent().getSerializableExtra(LoginWaitActivity.EXTRA_PUSH_DATA));
        intent.putExtra("isLoginFromCache", activity.getIntent().getBooleanExtra("isLoginFromCache", false));
        activity.startActivity(intent);
        activity.finish();
    }
}
