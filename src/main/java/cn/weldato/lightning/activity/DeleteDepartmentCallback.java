/*
 * Acts on the confirmation dialog's OK by asking the server to delete the department held by
 * UserDepartmentActivity. Only when the handler reports success does that screen return result 1
 * and close; otherwise it stays open.
 */
package cn.weldato.lightning.activity;

import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.view.OkBackDialog;

/** Deleting the department shown confirmed: gone on the server, back to the parent, which reloads. */
class DeleteDepartmentCallback implements OkBackDialog.OKBackDialogListener {
    private final UserDepartmentActivity activity;

    DeleteDepartmentCallback(UserDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClicked() {
        // The department id is read at the moment of confirmation, not when this callback was
        // created.
        ApiClient.getDepartmentApi().deleteDepartment(activity.departmentId,
                new InstantResponseHandler<Response>(activity.progressView, Response.class) {
                    @Override
                    public void onInstantSuccess(Response entity) {
                        // The result is set before finish so that it is the one delivered to the
                        // calling screen.
                        activity.setResult(1);
                        activity.finish();
                    }
                });
    }
}
