/*
 * Reply handler for a join request that was acted on. Only an approval for a member who is not an
 * email account builds a UserInfo from the admin, observer and cashier toggles and the selected
 * department, and calls sendReview twice. In every case it then refreshes the to-do page over
 * EventBus, sets result 1 and closes the screen.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.model.UserInfo;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

/**
 * Answer of bind/action. Once a request to join was approved, a member with a phone account gets
 * the roles, department, whom they submit to and who approves next, as picked on the screen; the
 * to-do list drops the request, and so does the approvals tab's join page (result 1).
 */
public class ApprovalCallback extends InstantResponseHandler<Response> {
    private final UserBoundCheckActivity activity;
    private final boolean isApproval;
    private final boolean isEmail;

    public ApprovalCallback(UserBoundCheckActivity activity, NewProgressView progressView, Class<Response> type,
                            boolean isApproval, boolean isEmail) {
        super(progressView, type);
        this.activity = activity;
        this.isApproval = isApproval;
        this.isEmail = isEmail;
    }

    @Override
    public void onInstantSuccess(Response entity) {
        if (isApproval && !isEmail) {
            UserInfo userInfo = new UserInfo(activity.adminToggle.isToggleOn(),
                    activity.observerToggle.isToggleOn(), activity.cashierToggle.isToggleOn(),
                    activity.selectedDepartmentId);
            // Both calls get the same UserInfo and differ only in the boolean, true first and then
            // false.
            activity.sendReview(true, userInfo);
            activity.sendReview(false, userInfo);
        }
        EventBus.getDefault().post(new PageFlushObj(PageFlushObj.FLUSH_TODO_EXP_PAGE, true, true));
        // the approvals tab's join page, which opened the screen for a result, reloads on 1
        activity.setResult(1);
        activity.finish();
    }
}
