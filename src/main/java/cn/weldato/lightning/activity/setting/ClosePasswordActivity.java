/*
 * Screen for turning off the start-up password: it reads the stored password from shared
 * preferences and gives it to a ClosePasswordView placed in the content area, with this activity
 * passed as both context arguments.
 */
package cn.weldato.lightning.activity.setting;

import android.content.SharedPreferences;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.utils.ResUtils;

/**
 * 关闭启动密码的界面
 *
 */
@Deprecated
public class ClosePasswordActivity extends RightDragBackBaseActivity {
    @Override
    public String titleText() {
        return ResUtils.getString(R.string.close_password);
    }

    @Override
    public void initNext() {
        SharedPreferences sharedPreferences = ResUtils.getSharedPreferences();
        // With no saved password the key falls back to "0000", so that is what the view receives.
        String oldPassword = sharedPreferences.getString("appPassword", "0000");
        ClosePasswordView closePasswordView = new ClosePasswordView(this,this,oldPassword);
        fl_content.addView(closePasswordView);
    }
}
