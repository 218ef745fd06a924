/*
 * Personal center screen: initNext inflates the settings rows, looks up their views and wires the
 * three rows to this activity. It fills the real name from the session and the email from app
 * config. Row clicks open a name-editing input dialog, the modify-password screen or the gesture
 * settings screen. The gesture on/off label is recomputed in onResume, so it reflects the stored
 * setting each time the screen returns to the front.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.lock.GestureSettingActivity;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.session.SessionInfo;
import cn.weldato.lightning.utils.InputDialog;

public class PersonalCenterActivity extends RightDragBackBaseActivity implements View.OnClickListener {
    TextView realnameText;
    private TextView gestureStatusText;
    private View realnameLayout;
    private View modifyPasswordLayout;
    private View gesturePasswordLayout;

    @Override
    public void initNext() {
        title_view.setLeftTopVisibility(true);
        title_view.setRightTopFirstButtonVisibility(false);
        fl_content.addView(View.inflate(this, R.layout.activity_personal_center_content, null));
        // findViews must run first, because bindClickListeners and showRealName use the fields it
        // assigns.
        findViews();
        bindClickListeners();
        showRealName();
        TextView emailText = (TextView) fl_content.findViewById(R.id.tv_email);
        emailText.setText(AppConfig.getEmail());
    }

    private void findViews() {
        realnameText = (TextView) fl_content.findViewById(R.id.tv_realname);
        realnameLayout = fl_content.findViewById(R.id.ll_realname);
        modifyPasswordLayout = fl_content.findViewById(R.id.ll_modify_login_password);
        gesturePasswordLayout = fl_content.findViewById(R.id.ll_gesture_password);
        gestureStatusText = (TextView) fl_content.findViewById(R.id.tv_gesture_password);
    }

    private void bindClickListeners() {
        realnameLayout.setOnClickListener(this);
        modifyPasswordLayout.setOnClickListener(this);
        gesturePasswordLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is read from AppConfig on every resume rather than once, so a change made in
        // GestureSettingActivity shows up on return.
        if (AppConfig.isGestureEnabled()) {
            gestureStatusText.setText("开启");
        } else {
            gestureStatusText.setText("关闭");
        }
    }

    private void showRealName() {
        realnameText.setText(SessionInfo.getRealName());
    }

    @Override
    public String titleText() {
        // The title shows the session's real name, the same value shown in the name row.
        return SessionInfo.getRealName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_realname:
                showRealNameDialog();
                break;
            case R.id.ll_modify_login_password:
                Intent modifyPasswordIntent = new Intent(this, ModifyPasswordActivity.class);
                startActivity(modifyPasswordIntent);
                break;
            case R.id.ll_gesture_password:
                Intent gestureIntent = new Intent(this, GestureSettingActivity.class);
                startActivity(gestureIntent);
            default:
                break;
        }
    }

    private void showRealNameDialog() {
        // The name currently on screen is passed as the dialog's initial value. The entered name
        // goes to RealNameUpdateCallback, which is given this activity.
        String realnameOld = realnameText.getText().toString();
        InputDialog.show("修改姓名", "", "请输入姓名", realnameOld, this, new RealNameUpdateCallback(PersonalCenterActivity.this));
    }

    @Override
    public void finish() {
        // the result has to be set before finishing to reach the caller
        setResult(1);
        super.finish();
    }
}
