/*
 * Screen for changing the start-up password. initNext loads the stored password, defaulting to
 * "0000", and builds a ModifyPasswordView with it. savePassword writes a new password back under
 * the same "appPassword" key that initNext reads.
 */
package cn.weldato.lightning.activity.setting;

import android.content.SharedPreferences;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.utils.ResUtils;

/**
 * 修改启动密码的界面
 *
 */
@Deprecated
public class ModifyPasswordActivity extends RightDragBackBaseActivity {
    boolean oldPasswordVerified = true;
    boolean newPasswordSet = false ;
    String oldPassword = "";
    private String newPassword = "";

    @Override
    public String titleText() {
        return ResUtils.getString(R.string.modify_password);
    }

    @Override
    public void initNext() {
        SharedPreferences sharedPreferences = ResUtils.getSharedPreferences();
        String oldPassword = sharedPreferences.getString("appPassword", "0000");
        ModifyPasswordView modifyPasswordView = new ModifyPasswordView(this,this,oldPassword);
        fl_content.addView(modifyPasswordView);
    }

    /**
     * Overwrites any earlier value under "appPassword". commit writes synchronously, so the new
     * password has reached storage when this returns.
     */
    protected void savePassword(String newPass) {
        SharedPreferences sharedPreferences = ResUtils.getSharedPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("appPassword",newPass);
        editor.commit();
    }
}
