/*
 * Created with the member ids and the chosen Department before the move request is sent. On code 0
 * it posts a UserMovedDepartment event built from them, sets result 1 and finishes
 * ChooseDepartmentActivity.
 */
package cn.weldato.lightning.activity;

import java.util.List;

import cn.weldato.lightning.domain.eventobj.UserMovedDepartment;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.view.NewProgressView;
import de.greenrobot.event.EventBus;

/** Members moved to the department picked: the member screens are told, the picker closes. */
class MoveDepartmentCallback extends InstantResponseHandler<Response> {
    private final ChooseDepartmentActivity activity;
    private final List<Integer> userIds;
    private final ChooseDepartmentActivity.Department target;

    MoveDepartmentCallback(ChooseDepartmentActivity activity, NewProgressView progressView, Class<Response> type,
                           List<Integer> userIds, ChooseDepartmentActivity.Department target) {
        super(progressView, type);
        this.activity = activity;
        this.userIds = userIds;
        this.target = target;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        // The source department is read from the picker when the answer arrives, not when this
        // callback was created.
        EventBus.getDefault().post(new UserMovedDepartment(userIds, activity.defaultDepartmentId, target.getId(), target.getName()));
        activity.setResult(1);
        activity.finish();
    }
}
