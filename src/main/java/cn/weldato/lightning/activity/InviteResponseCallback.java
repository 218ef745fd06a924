/*
 * Wraps the calling activity, so the shared code-0 check in InstantResponseHandler can end with
 * this screen's own toast, result and finish.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.NewProgressView;

/** Invitations sent: said so, and the screen closes with result 1 so member counts reload. */
class InviteResponseCallback extends InstantResponseHandler<Response> {
    private final Activity activity;

    InviteResponseCallback(Activity activity, NewProgressView progressView, Class<Response> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        ToastUtils.showSuccess(activity);
        // The result is set before finish so that it is delivered to the screen that started this
        // one.
        activity.setResult(1);
        activity.finish();
    }
}
