/*
 * Reports the server's acceptance of the auto-confirm switch. It posts an IsAutoConfirmOpen event
 * carrying the requested state, then shows the standard success toast.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;

import cn.weldato.lightning.domain.eventobj.IsAutoConfirmOpen;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.NewProgressView;
import de.greenrobot.event.EventBus;

/** Automatic confirmation switched on or off: the company tab's row is told. */
class ToggleResponseCallback extends InstantResponseHandler<Response> {
    private final Activity activity;
    /**
     * This is the state that was requested, fixed at construction. It is posted only after the
     * server accepts it, so a failed request leaves listeners showing the old state.
     */
    private final boolean on;

    ToggleResponseCallback(Activity activity, NewProgressView progressView, Class<Response> type, boolean on) {
        super(progressView, type);
        this.activity = activity;
        this.on = on;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        IsAutoConfirmOpen event = new IsAutoConfirmOpen();
        event.isOpen = on;
        EventBus.getDefault().post(event);
        ToastUtils.showOperationSuccessHintToast(activity);
    }
}
