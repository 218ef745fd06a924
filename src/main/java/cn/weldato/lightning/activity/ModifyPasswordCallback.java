/*
 * Handles the password change answer in its own branches instead of the base class's message
 * display. A refusal toasts the message and marks the save button through FeedbackHelper.
 */
package cn.weldato.lightning.activity;

import android.content.Context;
import android.widget.Toast;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.utils.FeedbackHelper;
import cn.weldato.lightning.utils.ToastUtils;

/** The password change's answer: success closes the screen; a refusal shows the server's message. */
class ModifyPasswordCallback extends AsyncHttpResponseHandler<Response> {
    private final ModifyPasswordActivity activity;

    ModifyPasswordCallback(ModifyPasswordActivity activity, Context context, Class<Response> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response entity, int errorCode, String message) {
        if (errorCode != 0) {
            ToastUtils.show(activity, message, Toast.LENGTH_SHORT);
            FeedbackHelper.notifyInvalid(activity, activity.saveButton);
            // Returning here keeps the screen open so the user can correct the input and save
            // again.
            return;
        }
        ToastUtils.showSuccess(activity);
        activity.finish();
    }
}
