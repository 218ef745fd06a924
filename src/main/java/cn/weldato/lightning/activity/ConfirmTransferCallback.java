/*
 * When the server accepts the transfer details, it shows a success toast, posts
 * CODE_EXTRA_INFO_CONFIRM_OVER on EventBus and finishes the activity it was given. This class
 * closes only that one activity, so the other pay screens and the add-on page rely on the event to
 * close and reload.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;

import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.NewProgressView;
import de.greenrobot.event.EventBus;

/**
 * The transfer details are with the server, which confirms the payment once the money arrives:
 * the pay screens close and the add-on's page reloads.
 */
class ConfirmTransferCallback extends InstantResponseHandler<Response> {
    private final Activity activity;

    ConfirmTransferCallback(Activity activity, NewProgressView progressView, Class<Response> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        ToastUtils.showSuccess(activity);
        EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_EXTRA_INFO_CONFIRM_OVER));
        activity.finish();
    }
}
