/*
 * Edits a project's name and enabled flag, or shows them read-only to non-admins. readIntent, run
 * from titleText, loads the serialized project, the admin flag and cid. populateForm fills the
 * fields. The save text checks that the name is not empty, then sends the project id, name and
 * toggle state to the request service.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.ProjectList;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.view.NewProgressView;

import com.nineoldandroids.view.ViewHelper;
import com.zcw.togglebutton.ToggleButton;

public class CompanyManagerProjectEditActivity extends RightDragBackBaseActivity implements View.OnClickListener {
    private View projectView;
    private EditText nameEdit;
    private ToggleButton usedToggle;
    private ProjectList.Project project;
    private boolean isAdmin;
    private String cid;
    private NewProgressView progressView;

    @Override
    public void initNext() {
        projectView = View.inflate(this, R.layout.activity_cm_project_edit_content, null);
        fl_content.addView(projectView);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        title_view.setLeftTopVisibility(true);
        title_view.setLeftTopButtonVisibility(true);
        title_view.setRightTopFirstTextVisibility(true);
        title_view.setRightTopFirstText(getString(R.string.save));
        title_view.setRightTopFirstTextOnclickListener(this);
        bindViews();
        populateForm();
    }

    private void populateForm() {
        nameEdit.setText(project.name);
        // TextUtils.isEmpty also covers a null name. Otherwise the cursor goes after the text, for
        // example "Alpha" → 5.
        nameEdit.setSelection(TextUtils.isEmpty(project.name) ? 0 : project.name.length());
        // Only "1" turns the toggle on. enabled must not be null here.
        if (project.enabled.equals("1")) usedToggle.setToggleOn();
        else usedToggle.setToggleOff();
        // Read-only mode hides save, disables both inputs and dims the toggle.
        if (!isAdmin) {
            title_view.setRightTopFirstTextVisibility(false);
            nameEdit.setEnabled(false);
            usedToggle.setEnabled(false);
            ViewHelper.setAlpha(usedToggle, 0.5f);
        }
    }

    @Override
    public String getCurrentPageStatisticName() {
        return "编辑项目页面";
    }

    private void readIntent() {
        Intent intent = getIntent();
        project = (ProjectList.Project) intent.getSerializableExtra("data");
        isAdmin = intent.getBooleanExtra("isCurrentUserAdmin", false);
        cid = intent.getStringExtra("cid");
    }

    private void bindViews() {
        nameEdit = (EditText) projectView.findViewById(R.id.et_project_name);
        usedToggle = (ToggleButton) projectView.findViewById(R.id.tb_is_used);
    }

    @Override
    public String titleText() {
        readIntent();
        return isAdmin ? getString(R.string.edit_project) : getString(R.string.see_project);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_first_text:
                // Validation happens here rather than in onSave. The progress view is reset first,
                // so the message shows from a clean state.
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    progressView.reset();
                    progressView.showMessage(getString(R.string.please_input_name));
                    return;
                }
                onSave();
                break;
        }
    }

    private void onSave() {
        // The callback receives progressView for feedback about the request.
        ApiClient.getRequestService().editProject(project.id, UserSession.getToken(), cid,
                nameEdit.getText().toString(), usedToggle.toggleOn, new EditProjectCallback(this, progressView, Response.class));
    }
}
