/*
 * Listener for the OK button of the trial dialog. It asks the server to start a trial for the
 * current user, the current company and the activity's add-on. On success it marks the add-on
 * active, confirms with a toast, updates the trial button and reloads the detail.
 */
package cn.weldato.lightning.activity.extra;

import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.OkBackDialog;

/**
 * The free trial asked for: the server decides (one trial per add-on and company); only once it
 * has started does the add-on show as in use here.
 */
class TrialUseCallback implements OkBackDialog.OKBackDialogListener {
    private final BaseExtraDetailActivity activity;

    TrialUseCallback(BaseExtraDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void okClicked() {
        ApiClient.pluginService().startTrial(UserSession.getUserId(), UserSession.getCompanyId(), activity.pluginId,
                new InstantResponseHandler<Response>(activity.progressView, Response.class) {
                    @Override
                    public void onInstantSuccess(Response entity) {
                        // Activation runs before the two refresh calls, so they see the add-on
                        // already in use; any answer other than success is left to
                        // InstantResponseHandler and nothing here changes.
                        activity.activate();
                        ToastUtils.showSuccess(activity);
                        activity.refreshTrialVisibility();
                        activity.loadDetail();
                    }
                });
    }
}
