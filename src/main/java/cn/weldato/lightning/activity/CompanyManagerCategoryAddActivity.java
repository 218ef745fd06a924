/*
 * Form for creating a subject in a company, with a name field, a preview circle and an IconPicker.
 * Picker callbacks update the preview and store iconIndex and colorIndex. Save checks the name,
 * then sends the name, the icon index as text and the color string to the request service together
 * with cid. cid comes from the intent and is read in titleText.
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
import cn.weldato.lightning.network.RequestService;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.FeedbackHelper;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.CircleView;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.picker.IconPicker;

public class CompanyManagerCategoryAddActivity extends RightDragBackBaseActivity implements View.OnClickListener, IconPicker.OnIconColorChangeListener {
    private View categoryView;
    private FrameLayout pickContainer;
    private CircleView circleView;
    private EditText nameEdit;
    private String cid;
    /**
     * Both indices point into the AppConfig arrays. They are handed to IconPicker so that its
     * initial choice matches the preview: icon 1, color 0.
     */
    private int iconIndex = 1;
    private int colorIndex = 0;
    private NewProgressView progressView;

    @Override
    public String titleText() {
        readIntent();
        return getString(R.string.new_subject);
    }

    @Override
    public void initNext() {
        categoryView = View.inflate(this, R.layout.activity_cm_category_edit, null);
        // The shared edit layout's toggle is hidden, because creation sends no enabled flag.
        categoryView.findViewById(R.id.tb_is_used).setVisibility(View.GONE);
        fl_content.addView(categoryView);
        title_view.setLeftTopVisibility(true);
        title_view.setLeftTopButtonVisibility(true);
        title_view.setRightTopFirstTextVisibility(true);
        title_view.setRightTopFirstText(getString(R.string.save));
        title_view.setRightTopFirstTextOnclickListener(this);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        bindViews();
        initPicker();
    }

    @Override
    public String getCurrentPageStatisticName() {
        return "添加类别页面";
    }

    private void initPicker() {
        int color = ResUtils.parseColor(AppConfig.SUBJECT_COLORS[colorIndex]);
        final int icon = AppConfig.SUBJECT_ICONS[iconIndex];
        circleView.setBackgroundColor(color);
        circleView.setBackgroundImageResource(icon);
        // The preview is only a display, so it is disabled.
        circleView.setEnabled(false);
        IconPicker iconPicker = new IconPicker(this, colorIndex, iconIndex);
        pickContainer.addView(iconPicker);
        iconPicker.setOnIconColorChangeListener(this);
    }

    private void bindViews() {
        pickContainer = (FrameLayout) categoryView.findViewById(R.id.fl_pick);
        circleView = (CircleView) categoryView.findViewById(R.id.csv_cm_category_edit);
        nameEdit = (EditText) categoryView.findViewById(R.id.et_cm_category_pname);
    }

    private void readIntent() {
        Intent intent = getIntent();
        cid = intent.getStringExtra("cid");
    }

    /**
     * Only the title bar's save text is routed here.
     */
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
        // An empty name triggers a warning on the field and no request is sent.
        if(TextUtils.isEmpty(pname)){
            FeedbackHelper.warnEmptyInput(this, nameEdit);
            return;
        }
        // The icon goes out as a decimal string, for example index 1 → "1". The color goes out as
        // its SUBJECT_COLORS entry, not as the parsed int.
        requestService.addSubject(UserSession.getToken(), cid, pname, iconIndex+"",
                AppConfig.SUBJECT_COLORS[colorIndex], new AddCategoryCallback(this, progressView, Response.class));
    }

    /**
     * Keeps the index for saving and shows the chosen icon at once.
     */
    @Override
    public void onIconChanged(int iconId, int iconIndex) {
        circleView.setBackgroundImageResource(iconId);
        this.iconIndex = iconIndex;
    }

    /**
     * Keeps the index for saving and recolors the preview.
     */
    @Override
    public void onColorChanged(int color, int colorIndex) {
        circleView.setBackgroundColor(color);
        this.colorIndex = colorIndex;
    }
}
