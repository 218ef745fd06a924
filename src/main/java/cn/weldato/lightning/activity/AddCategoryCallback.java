package cn.weldato.lightning.activity;

import android.app.Activity;

import cn.weldato.lightning.domain.eventobj.SubjectChanged;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;
import de.greenrobot.event.EventBus;

/**
 * Answer of saving a category: the screens holding categories are told, the list reloads
 * (result 1) and the form closes. EditCategoryCallback is the same for a change.
 */
class AddCategoryCallback extends AsyncHttpResponseHandler<Response> {
    private final Activity activity;

    AddCategoryCallback(Activity activity, NewProgressView progressView, Class<Response> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response entity, int errorCode, String message) {
        if (errorCode != 0) {
            showMessage(message);
            return;
        }
        EventBus.getDefault().post(new SubjectChanged());
        activity.setResult(1);
        activity.finish();
    }
}
