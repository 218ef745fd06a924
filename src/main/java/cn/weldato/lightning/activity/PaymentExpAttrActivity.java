/*
 * Edits a payment's expense attributes (an invoice flag, a subject and a project) and returns them
 * by posting an ExpAttrEdit event before closing. titleText reads the attribute passed in the
 * intent and seeds subjectId and projectId, and initViews later reads expAttr, so titleText must
 * run before initNext. With no attribute passed, the subject and project lists are requested up
 * front. A click shows the cached list, or requests it when the cache is null. ProjectChanged and
 * SubjectChanged events clear the matching cache so the next click refetches.
 */
package cn.weldato.lightning.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.database.IPayment;
import cn.weldato.lightning.domain.database.PaymentImpl;
import cn.weldato.lightning.domain.eventobj.ExpAttrEdit;
import cn.weldato.lightning.domain.eventobj.ProjectChanged;
import cn.weldato.lightning.domain.eventobj.SubjectChanged;
import cn.weldato.lightning.domain.protocol.PersonalRecordProjectList;
import cn.weldato.lightning.domain.protocol.PersonalRecordSubjectList;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.MySpringSwitchButton;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PaymentExpAttrActivity extends RightDragBackBaseActivity implements View.OnClickListener {
    public static final String EXTRA_EXPATTR = "intent_expattr";
    private View contentView;
    NewProgressView progressView;
    private IPayment.IExpAttr expAttr;
    List<PersonalRecordSubjectList.Subject> subjects;
    List<PersonalRecordProjectList.Project> projects;
    /**
     * -1 means nothing is chosen: loadSubjects/loadProjects only request while an id is -1, and
     * saveExpAttr refuses to post while either id is -1.
     */
    int subjectId = -1;
    int projectId = -1;
    private MySpringSwitchButton invoiceSwitch;
    private View subjectLayout;
    private View projectLayout;
    TextView subjectText;
    TextView projectText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus stops delivering ProjectChanged and
        // SubjectChanged events to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ProjectChanged event) {
        // Nulling the cache makes the next project click go to the server instead of showing the
        // stale list.
        projects = null;
    }

    public void onEventMainThread(SubjectChanged event) {
        subjects = null;
    }

    @Override public void initNext() {
        contentView = View.inflate(this, R.layout.activity_payment_expattr, null);
        fl_content.addView(contentView);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        initViews();
    }

    private void initViews() {
        invoiceSwitch = (MySpringSwitchButton) contentView.findViewById(R.id.ssb_invoice_state);
        subjectLayout = contentView.findViewById(R.id.ll_subject);
        projectLayout = contentView.findViewById(R.id.ll_project);
        subjectText = (TextView) contentView.findViewById(R.id.et_subject);
        projectText = (TextView) contentView.findViewById(R.id.et_project);
        View button = contentView.findViewById(R.id.cpb_save);

        // Prefills from the passed attribute; an invoice value of exactly 1 turns the switch on,
        // any other value leaves it off.
        if (expAttr != null) {
            invoiceSwitch.setSwitchState(expAttr.getExpInvoice() == 1);
            subjectText.setText(expAttr.getExpSubject());
            projectText.setText(expAttr.getExpProject());
        }
        subjectLayout.setOnClickListener(this);
        projectLayout.setOnClickListener(this);
        button.setOnClickListener(this);

        // Lists are only preloaded for a new attribute; when one is passed in, they are fetched on
        // the first click.
        if (expAttr == null) {
            loadProjects();
            loadSubjects();
        }
    }

    private void loadSubjects() {
        if (subjectId == -1) {
            ApiClient.recordApi().getSubjectList(UserSession.getUserId(), UserSession.getCompanyId(),
                    new ExpAttrSubjectsLoadCallback(this, progressView, PersonalRecordSubjectList.class));
        }
    }

    private void loadProjects() {
        if (projectId == -1) {
            ApiClient.recordApi().getProjectList(UserSession.getUserId(), UserSession.getCompanyId(),
                    new ExpAttrProjectsLoadCallback(this, progressView, PersonalRecordProjectList.class));
        }
    }

    /**
     * 返回 标题文字
     */
    @Override public String titleText() {
        // Intent extras are read here rather than in onCreate; initViews depends on expAttr and
        // both ids already being set.
        expAttr = (IPayment.IExpAttr) getIntent().getSerializableExtra(EXTRA_EXPATTR);
        if (expAttr != null) {
            subjectId = expAttr.getExpSubjId();
            projectId = expAttr.getExpProjId();
        }
        return ResUtils.getString(R.string.xml_standard_info);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_subject:
                onSubjectClick();
                break;
            case R.id.ll_project:
                onProjectClick();
                break;
            case R.id.cpb_save:
                saveExpAttr();
                break;
        }
    }

    private void onSubjectClick() {
        if (subjects != null) {
            showSubjectDialog();
        } else {
            ApiClient.recordApi().getSubjectList(UserSession.getUserId(), UserSession.getCompanyId(),
                    new ExpAttrSubjectsShowCallback(this, progressView, PersonalRecordSubjectList.class));
        }
    }

    final void showSubjectDialog() {
        // Only admins get the extra tip text; for others null is passed as the message.
        String msg = UserSession.isAdmin() ? ResUtils.getString(R.string.subject_tip) : null;
        // The current id is passed as text, so with nothing chosen the dialog receives "-1".
        StringUtils.showSelectDialog(getSupportFragmentManager(), ResUtils.getString(R.string.current_company_hasno_subject),
                subjectId + "", msg, new ExpAttrSubjectDialogListener(this), progressView, subjects,
                new ExpAttrSubjectSelectListener(this));
    }

    private void onProjectClick() {
        if (projects != null) {
            showProjectDialog();
        } else {
            ApiClient.recordApi().getProjectList(UserSession.getUserId(), UserSession.getCompanyId(),
                    new ExpAttrProjectsShowCallback(this, progressView, PersonalRecordProjectList.class));
        }
    }

    final void showProjectDialog() {
        String msg = UserSession.isAdmin() ? ResUtils.getString(R.string.project_tip) : null;
        StringUtils.showSelectDialog(getSupportFragmentManager(), ResUtils.getString(R.string.current_company_hasno_project),
                projectId + "", msg, new ExpAttrProjectDialogListener(this), progressView, projects,
                new ExpAttrProjectSelectListener(this));
    }

    private void saveExpAttr() {
        // Project is checked before subject, so with neither chosen only the project prompt
        // appears.
        if (projectId == -1) {
            progressView.showMessage(ResUtils.getString(R.string.please_choose_project));
        } else if (subjectId == -1) {
            progressView.showMessage(ResUtils.getString(R.string.please_choose_subject));
        } else {
            // The text fields supply the display names and the ids come from the fields, so both
            // must have been set together by the selection listeners.
            EventBus.getDefault().post(new ExpAttrEdit(
                    new PaymentImpl.ExpAttrImpl(invoiceSwitch.getSwitchState(), projectText.getText().toString(),
                            subjectText.getText().toString(), projectId, subjectId)));
            finish();
        }
    }
}
