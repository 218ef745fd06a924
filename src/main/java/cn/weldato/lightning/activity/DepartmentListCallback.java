/*
 * One handler class serves two screens. The constructor that was used decides which one gets the
 * list: the department screen, with a plain Context for feedback, or the picker, with a progress
 * view. Exactly one of the two activity fields is ever set.
 */
package cn.weldato.lightning.activity;

import android.content.Context;

import cn.weldato.lightning.domain.protocol.DepartmentListData;
import cn.weldato.lightning.net.AsyncHttpResponseHandler;
import cn.weldato.lightning.view.NewProgressView;

/**
 * The company's departments: one department with its sub-departments for the department screen,
 * or all of them for the department picker.
 */
class DepartmentListCallback extends AsyncHttpResponseHandler<DepartmentListData> {
    /**
     * This field is set only by the first constructor; the second sets only chooseActivity.
     */
    private UserDepartmentActivity departmentActivity;
    private ChooseDepartmentActivity chooseActivity;

    DepartmentListCallback(UserDepartmentActivity activity, Context context, Class<DepartmentListData> type) {
        super(context, type);
        this.departmentActivity = activity;
    }

    DepartmentListCallback(ChooseDepartmentActivity activity, NewProgressView progressView, Class<DepartmentListData> type) {
        super(progressView, type);
        this.chooseActivity = activity;
    }

    @Override
    public void onSuccess(DepartmentListData entity, int errorCode, String message) {
        // A non-zero code, a missing list or an empty list all show the server's message and
        // replace nothing, so the screen keeps whatever it showed before.
        if (errorCode != 0 || entity.data == null || entity.data.isEmpty()) {
            showMessage(message);
            return;
        }
        // A non-null department screen means the first constructor was used; otherwise the second
        // one was, so chooseActivity is non-null.
        if (departmentActivity != null) {
            departmentActivity.departmentList.setDepartments(entity.data);
        } else {
            chooseActivity.setDepartments(entity.data);
        }
    }
}
