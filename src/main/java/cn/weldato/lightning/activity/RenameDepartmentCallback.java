/*
 * Receives the name typed into the rename dialog and turns an empty name away with a message.
 * Otherwise it asks the server to rename the activity's department. On success, a
 * DepartmentNewName event carries the department id and the new name to any screen listening for
 * it.
 */
package cn.weldato.lightning.activity;

import android.text.TextUtils;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.eventobj.DepartmentNewName;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import de.greenrobot.event.EventBus;

/** The department's new name: renamed on the server, then in this screen and its parent's list. */
class RenameDepartmentCallback implements DialogUtils.DefaultInputDialogBackListener {
    private final UserDepartmentActivity activity;

    RenameDepartmentCallback(UserDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClicked(final String name) {
        // TextUtils.isEmpty treats null and "" the same way, so neither reaches the server.
        if (TextUtils.isEmpty(name)) {
            activity.progressView.showMessage(ResUtils.getString(R.string.please_input_deparment_name));
            return;
        }
        ApiClient.getDepartmentApi().renameDepartment(activity.departmentId, name,
                new InstantResponseHandler<Response>(activity.progressView, Response.class) {
                    @Override
                    public void onInstantSuccess(Response entity) {
                        // The event carries the name exactly as typed, captured from the final
                        // parameter. The response body is not read.
                        EventBus.getDefault().post(new DepartmentNewName(activity.departmentId, name));
                    }
                });
    }
}
