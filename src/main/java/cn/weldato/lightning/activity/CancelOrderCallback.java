/*
 * When the server confirms that an order was cancelled, it posts CODE_EXTRA_CANCEL on EventBus so
 * the add-on's page can reload, then finishes the activity it was given.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;

import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;
import de.greenrobot.event.EventBus;

/** The order cancelled: the add-on's page reloads (it can be ordered anew) and this screen closes. */
class CancelOrderCallback extends InstantResponseHandler<Response> {
    private final Activity activity;

    CancelOrderCallback(Activity activity, NewProgressView progressView, Class<Response> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        EventBus.getDefault().post(new EventBusObject(EventBusObject.CODE_EXTRA_CANCEL));
        activity.finish();
    }
}
