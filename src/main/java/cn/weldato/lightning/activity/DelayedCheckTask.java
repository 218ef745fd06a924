/*
 * Runs once, some time after the home screen starts, to decide whether to offer an update. It
 * first reads the installed versionCode and sends it with the update query. When the answer
 * arrives, it compares the server's version with that code and with the ignored version. It opens
 * UpdateDialogActivity only when every check passes, and failure or error answers change nothing.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.content.pm.PackageManager;

import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.protocol.UpdateInfo;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.LogUtils;

/**
 * HomeActivity's check, run a while after it starts: when the server offers a newer version than the
 * running program's (and the user has not chosen to ignore that one), UpdateDialogActivity offers it.
 */
class DelayedCheckTask implements Runnable {
    /**
     * The home screen that posted this task; it serves as the Context for the package lookup, the
     * request handler and the launched dialog.
     */
    private final HomeActivity activity;

    DelayedCheckTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The task runs after a delay, so the screen may already be closing; then no request is
        // made at all.
        if (activity.isFinishing()) {
            return;
        }
        final int current;
        try {
            // The installed versionCode is captured here and used twice: once as the query
            // parameter and once in the comparison with the server's answer.
            current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Without the installed code there is nothing to compare against, so the error is
            // logged and no request is sent.
            LogUtils.logException(e);
            return;
        }
        ApiClient.getPersonalApi().queryUpdateInfo(current, new AsyncHttpResponseHandler<UpdateInfo>(activity, UpdateInfo.class) {
            @Override
            public void onSuccess(UpdateInfo entity, int errorCode, String message) {
                // The screen is checked again because the answer arrives later still. For example,
                // with 12 installed: a server code of 12 shows nothing, and 13 opens the dialog
                // unless 13 is the ignored version.
                if (errorCode != 0 || entity.data == null || activity.isFinishing()
                        || entity.data.version_code <= current || entity.data.version_code == AppConfig.getIgnoredVersion()) {
                    return;
                }
                // The dialog gets everything it shows through these four extras; it does not query
                // the server itself.
                Intent intent = new Intent(activity, UpdateDialogActivity.class);
                intent.putExtra(UpdateDialogActivity.EXTRA_UPDATE_INFO, entity.data.info);
                intent.putExtra(UpdateDialogActivity.EXTRA_UPDATE_CODE, entity.data.version_code);
                intent.putExtra(UpdateDialogActivity.EXTRA_UPDATE_NAME, entity.data.version_name);
                intent.putExtra(UpdateDialogActivity.EXTRA_UPDATE_URL, entity.data.url);
                activity.startActivity(intent);
            }

            // The check runs unasked: when it cannot be made, nothing is shown.
            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onError(int statusCode, String content) {
            }
        });
    }
}
