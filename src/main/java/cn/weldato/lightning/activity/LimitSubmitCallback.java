/*
 * Ends the quota form once the save request returns code 0, using the generic operation-success
 * toast rather than the plain success one. Other codes are shown by the base class and leave the
 * form open.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.NewProgressView;

/** The quota saved: said so, and the screen closes. */
class LimitSubmitCallback extends InstantResponseHandler<Response> {
    private final Activity activity;

    LimitSubmitCallback(Activity activity, NewProgressView progressView, Class<Response> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        ToastUtils.showOperationSuccessHintToast(activity);
        activity.finish();
    }
}
