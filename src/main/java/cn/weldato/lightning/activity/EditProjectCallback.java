/*
 * On a successful change, broadcasts ProjectChanged on the default EventBus, then returns result 1
 * and closes the screen.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;

import cn.weldato.lightning.domain.eventobj.ProjectChanged;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;
import de.greenrobot.event.EventBus;

/** Answer of changing a project: the screens holding projects are told, the list reloads. */
class EditProjectCallback extends InstantResponseHandler<Response> {
    private final Activity activity;

    EditProjectCallback(Activity activity, NewProgressView progressView, Class<Response> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        // The event is posted first, so every registered subscriber hears of the change, whichever
        // screen started this one; the result only reaches the screen that started it.
        EventBus.getDefault().post(new ProjectChanged());
        activity.setResult(1);
        activity.finish();
    }
}
