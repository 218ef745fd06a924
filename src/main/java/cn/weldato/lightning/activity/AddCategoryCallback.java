/*
 * Runs on a successful save: posts SubjectChanged on the default EventBus, sets result code 1 and
 * closes the activity.
 */
package cn.weldato.lightning.activity;

import android.app.Activity;

import cn.weldato.lightning.domain.eventobj.SubjectChanged;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;
import de.greenrobot.event.EventBus;

/**
 * Answer of saving a category: the screens holding categories are told, the list reloads
 * (result 1) and the form closes. EditCategoryCallback is the same for a change.
 */
class AddCategoryCallback extends InstantResponseHandler<Response> {
    private final Activity activity;

    AddCategoryCallback(Activity activity, NewProgressView progressView, Class<Response> type) {
        super(progressView, type);
        this.activity = activity;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        EventBus.getDefault().post(new SubjectChanged());
        // The result is set before finish, because a result set after finishing does not reach the
        // caller.
        activity.setResult(1);
        activity.finish();
    }
}
