/*
 * Checks the name typed in the add-department dialog and, if there is one, creates a
 * sub-department under the activity's departmentId for the session's company. On success it sets
 * the activity's result to 1 and reloads its department list.
 */
package cn.weldato.lightning.activity;

import android.text.TextUtils;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;

/** The name typed for a new sub-department of the one shown: made, then the list reloads. */
class AddDepartmentCallback implements DialogUtils.DefaultInputDialogBackListener {
    private final UserDepartmentActivity activity;

    AddDepartmentCallback(UserDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClicked(String name) {
        // TextUtils.isEmpty is true for null as well as "", so a blank entry only shows the prompt
        // and sends no request.
        if (TextUtils.isEmpty(name)) {
            activity.progressView.showMessage(ResUtils.getString(R.string.please_input_deparment_name));
            return;
        }
        ApiClient.getDepartmentApi().addDepartment(UserSession.getToken(), UserSession.getCompanyId(), activity.departmentId, name,
                new InstantResponseHandler<Response>(activity.progressView, Response.class) {
                    @Override
                    public void onInstantSuccess(Response entity) {
                        // Result 1 tells the screen that opened UserDepartmentActivity that the
                        // departments changed.
                        activity.setResult(1);
                        activity.loadDepartments();
                    }
                });
    }
}
