/*
 * Edits an existing subject, or shows it read-only to non-admins. readIntent, called from
 * titleText, loads the serialized subject, the admin flag and cid. populateForm maps the stored
 * color string and icon string back to array indices, fills the name and enabled toggle, and locks
 * the form for non-admins. Picker callbacks keep the indices current. Save sends the subject id,
 * name, icon index text, color string and toggle state.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.domain.protocol.SubjectList;
import cn.weldato.lightning.network.RequestService;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.FeedbackHelper;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.CircleView;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.picker.IconPicker;

import com.nineoldandroids.view.ViewHelper;
import com.zcw.togglebutton.ToggleButton;

public class CompanyManagerCategoryEditActivity extends RightDragBackBaseActivity implements View.OnClickListener, IconPicker.OnIconColorChangeListener {
    private View categoryView;
    private boolean isAdmin;
    private SubjectList.Subject subject;
    private String cid;
    private FrameLayout pickContainer;
    private ToggleButton usedToggle;
    private CircleView circleView;
    private EditText nameEdit;
    /**
     * Set from the subject in populateForm, then updated by the picker callbacks.
     */
    private int iconIndex;
    private int colorIndex;
    private NewProgressView progressView;

    @Override
    public void initNext() {
        categoryView = View.inflate(this, R.layout.activity_cm_category_edit, null);
        fl_content.addView(categoryView);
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

    @Override
    public String getCurrentPageStatisticName() {
        return "编辑类别页面";
    }

    private void populateForm() {
        // Linear search over the palette. If nothing matches, colorIndex stays 0. If several
        // entries match, the last one wins. Example: a color equal to SUBJECT_COLORS[3] gives
        // index 3.
        for (int i = 0; i < AppConfig.SUBJECT_COLORS.length; i++) {
            if (subject.color.equals(AppConfig.SUBJECT_COLORS[i])) {
                colorIndex = i;
            }
        }
        int color = ResUtils.parseColor(AppConfig.SUBJECT_COLORS[colorIndex]);
        // The stored icon must be numeric text within SUBJECT_ICONS' range. Otherwise parsing or
        // indexing throws.
        iconIndex = Integer.valueOf(subject.icon);
        final int icon = AppConfig.SUBJECT_ICONS[iconIndex];
        circleView.setBackgroundColor(color);
        circleView.setBackgroundImageResource(icon);
        circleView.setEnabled(false);
        nameEdit.setText(subject.name);
        // Places the cursor after the last character of the name.
        nameEdit.setSelection(subject.name.length());
        // Only the string "1" switches the toggle on. Any other value leaves it off.
        if (subject.enabled.equals("1")) usedToggle.setToggleOn();
        else usedToggle.setToggleOff();
        // Read-only mode: save is hidden, the name and toggle are disabled, and the toggle is
        // dimmed to half opacity.
        if (!isAdmin) {
            title_view.setRightTopFirstTextVisibility(false);
            nameEdit.setEnabled(false);
            usedToggle.setEnabled(false);
            ViewHelper.setAlpha(usedToggle, 0.5f);
        }
        // The picker starts at the indices derived above.
        IconPicker iconPicker = new IconPicker(this, colorIndex, iconIndex);
        pickContainer.addView(iconPicker);
        iconPicker.setOnIconColorChangeListener(this);
    }

    private void bindViews() {
        pickContainer = (FrameLayout) categoryView.findViewById(R.id.fl_pick);
        circleView = (CircleView) categoryView.findViewById(R.id.csv_cm_category_edit);
        nameEdit = (EditText) categoryView.findViewById(R.id.et_cm_category_pname);
        usedToggle = (ToggleButton) categoryView.findViewById(R.id.tb_is_used);
    }

    @Override
    public String titleText() {
        readIntent();
        // The title reflects the mode that populateForm later applies.
        return isAdmin ? getString(R.string.edit_subject) : getString(R.string.see_subject);
    }

    private void readIntent() {
        Intent intent = getIntent();
        subject = (SubjectList.Subject) intent.getSerializableExtra("data");
        isAdmin = intent.getBooleanExtra("isCurrentUserAdmin", false);
        cid = intent.getStringExtra("cid");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_first_text:
                onSave();
                break;
        }
    }

    private void onSave() {
        RequestService requestService = ApiClient.getRequestService();
        String pname = nameEdit.getText().toString();
        // An empty name warns on the field and stops the save.
        if(TextUtils.isEmpty(pname)){
            FeedbackHelper.warnEmptyInput(this,nameEdit);
            return;
        }
        // The toggle's current state is sent as the enabled value.
        requestService.editSubject(subject.id, UserSession.getToken(), cid, pname, iconIndex +""
                , AppConfig.SUBJECT_COLORS[colorIndex], usedToggle.toggleOn, new EditCategoryCallback(this, progressView, Response.class));
    }

    @Override
    public void onIconChanged(int iconId, int iconIndex) {
        circleView.setBackgroundImageResource(iconId);
        this.iconIndex = iconIndex;
    }

    @Override
    public void onColorChanged(int color, int colorIndex) {
        circleView.setBackgroundColor(color);
        this.colorIndex = colorIndex;
    }
}
