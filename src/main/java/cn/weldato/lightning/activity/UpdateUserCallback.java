/*
 * Handles a saved member edit. It marks the activity's result so the screen that opened it knows
 * to reload the member list, then runs the caller's optional follow-up step.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;

/** A member's change saved: the member list reloads on return, and the caller's step runs. */
class UpdateUserCallback extends InstantResponseHandler<Response> {
    private final UserEditActivity activity;
    private final UserEditActivity.UpdateCallback callback;

    UpdateUserCallback(UserEditActivity activity, NewProgressView progressView, Class<Response> type,
                       UserEditActivity.UpdateCallback callback) {
        super(progressView, type);
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        // Result code 1 is set only on success, so a plain back press still returns the default
        // result.
        activity.setResult(1);
        // callback may be null when the caller has no follow-up step.
        if (callback != null) {
            callback.onUpdated();
        }
    }
}
