/*
 * Shows the gesture-lock settings: an on/off toggle, plus rows for changing the pattern and the
 * lock time that are visible only while the lock is on. Turning the toggle on opens
 * SetGestureActivity, and turning it off opens CloseLockerActivity. Those screens write the
 * enabled flag to AppConfig. onResume re-reads that flag and brings the toggle and rows back in
 * line with it, so leaving either screen without completing it reverts what onToggle showed. The
 * lock-time row displays the label LockTimeActivity gives for the stored time.
 */
package cn.weldato.lightning.activity.lock;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.config.AppConfig;
import cn.weldato.lightning.utils.ResUtils;

import com.zcw.togglebutton.ToggleButton;
import com.zcw.togglebutton.ToggleButton.OnToggleChanged;

public class GestureSettingActivity extends RightDragBackBaseActivity implements OnClickListener, OnToggleChanged {

    private View fl_modify_lock_time;
    private View v_divider_1;
    private TextView tv_lock_time;
    private View ll_modify_login_password;
    private ToggleButton lock_toggle;

    @Override
    public void initNext() {
        fl_content.addView(View.inflate(this, R.layout.activity_gesture_setting, null));
        fl_content.findViewById(R.id.ll_modify_login_password).setOnClickListener(this);
        fl_modify_lock_time = fl_content.findViewById(R.id.fl_modify_lock_time);
        v_divider_1 = fl_content.findViewById(R.id.v_divider_1);
        tv_lock_time = (TextView) fl_content.findViewById(R.id.tv_lock_time);
        fl_content.findViewById(R.id.ll_modify_lock_time).setOnClickListener(this);
        ll_modify_login_password = fl_content.findViewById(R.id.ll_modify_login_password);
        ll_modify_login_password.setOnClickListener(this);
        lock_toggle = (ToggleButton) fl_content.findViewById(R.id.lock_toggle);
        // The toggle starts on. onResume, which runs after this, switches it off and hides the
        // rows when the lock is disabled.
        lock_toggle.setToggleOn();
        lock_toggle.setOnToggleChanged(this);
    }

    @Override
    public String getCurrentPageStatisticName() {
        return "手势密码配置页面";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is read on every resume, so changes made by the screens opened from here show
        // up when the user returns.
        boolean enabled = AppConfig.isGestureEnabled();
        if(enabled) {
            // The label is refreshed on each resume while the lock is enabled, which picks up a
            // choice made in LockTimeActivity. A stored time outside the six listed values gives
            // an empty label.
            tv_lock_time.setText(LockTimeActivity.getLockTimeNameByTime(AppConfig.getLockTime()));
            // Visibility is changed only together with the toggle, and only when the toggle
            // disagrees with the stored flag.
            if(!lock_toggle.toggleOn) {
                lock_toggle.setToggleOn();
                ll_modify_login_password.setVisibility(View.VISIBLE);
                fl_modify_lock_time.setVisibility(View.VISIBLE);
                v_divider_1.setVisibility(View.VISIBLE);
            }
        } else {
            if(lock_toggle.toggleOn) {
                lock_toggle.setToggleOff();
                ll_modify_login_password.setVisibility(View.GONE);
                fl_modify_lock_time.setVisibility(View.GONE);
                v_divider_1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.gesture_password);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.ll_modify_login_password:
                startActivity(new Intent(this, ModifyGesturePasswordActivity.class));
                break;
            case R.id.ll_modify_lock_time:
                startActivity(new Intent(this, LockTimeActivity.class));
                break;
        }
    }

    @Override
    public void onToggle(boolean on) {
        // The rows are shown before SetGestureActivity has saved anything. If no pattern is saved,
        // the flag stays false and onResume hides them again.
        if(on) {
            ll_modify_login_password.setVisibility(View.VISIBLE);
            fl_modify_lock_time.setVisibility(View.VISIBLE);
            v_divider_1.setVisibility(View.VISIBLE);
            startActivity(new Intent(this, SetGestureActivity.class));
        } else {
            ll_modify_login_password.setVisibility(View.GONE);
            fl_modify_lock_time.setVisibility(View.GONE);
            v_divider_1.setVisibility(View.GONE);
            startActivity(new Intent(this, CloseLockerActivity.class));
        }
    }

}
