/*
 * Handles the project picker's "new" button. It opens a text input dialog, and a non-empty name is
 * sent to the project API for the current user. Only after the server accepts it is the project
 * announced with a ProjectChanged event and set as the income's project. An empty name closes the
 * dialog and sends nothing.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.InstantResponseHandler;
import cn.weldato.lightning.domain.eventobj.ProjectChanged;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;

import de.greenrobot.event.EventBus;

/**
 * The project picker's "new" button: asks for a project name, creates the project and takes it for
 * the income; the project list is loaded afresh next time.
 */
final class ProjectConfirmCallback implements View.OnClickListener {
    private final EarningBaseActivity activity;

    ProjectConfirmCallback(EarningBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showInputDialog(ResUtils.getString(R.string.earning_add_project), null,
                ResUtils.getString(R.string.project), activity, new DialogUtils.DefaultInputDialogBackListener() {
                    @Override
                    public void okClicked(final String name) {
                        // This catches only an empty string, so any non-empty text is sent as
                        // given.
                        if (name.isEmpty()) {
                            return;
                        }
                        // The request uses the current session's user id; its progress appears in
                        // the screen's progressView.
                        ApiClient.projectApi().addProject(UserSession.getUserId(), name,
                                new InstantResponseHandler<String>(activity.progressView, String.class) {
                                    @Override
                                    public void onInstantSuccess(String entity) {
                                        // The event is posted so holders of the project list know
                                        // it is out of date.
                                        EventBus.getDefault().post(new ProjectChanged());
                                        // The name is captured from the dialog as a final value
                                        // and set only after success, so a failed request leaves
                                        // the earlier project in place.
                                        activity.projectName = name;
                                        activity.projectText.setText(name);
                                    }
                                });
                    }
                });
    }
}
