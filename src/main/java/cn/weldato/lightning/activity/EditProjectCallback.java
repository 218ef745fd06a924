package cn.weldato.lightning.activity;

import android.app.Activity;

import cn.weldato.lightning.domain.eventobj.ProjectChanged;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;
import de.greenrobot.event.EventBus;

/** Answer of changing a project: the screens holding projects are told, the list reloads. */
class EditProjectCallback extends AsyncHttpResponseHandler<Response> {
    private final Activity activity;

    EditProjectCallback(Activity activity, NewProgressView progressView, Class<Response> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response entity, int errorCode, String message) {
        if (errorCode != 0) {
            showMessage(message);
            return;
        }
        EventBus.getDefault().post(new ProjectChanged());
        activity.setResult(1);
        activity.finish();
    }
}
