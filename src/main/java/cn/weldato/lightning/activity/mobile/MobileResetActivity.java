/*
 * First step of "forgot password". The field is pre-filled with any "username" extra. On submit, a
 * non-empty account gets an account type from its characters, and a reset code is asked for. The
 * username and type are passed to ResetPasswordCallback for the next step.
 */
package cn.weldato.lightning.activity.mobile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.api.impl.UserListRequest;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.utils.EditTextHelper;

/**
 * 忘记密码页
 */
public class MobileResetActivity extends RightDragBackBaseActivity implements View.OnClickListener {

    private EditText usernameInput;
    private String username;

    @Override
    public void initNext() {
        View view = View.inflate(MobileResetActivity.this, R.layout.activity_mobile_reset, null);
        fl_content.addView(view);
        usernameInput =
                (EditText) view.findViewById(R.id.et_username);
        // Needs titleText to have run first: it turns a missing extra into "", so length() here is
        // safe to call.
        usernameInput.setText(username);
        // Puts the cursor after the pre-filled text.
        usernameInput.setSelection(username.length());

        view.findViewById(R.id.cpb_register).setOnClickListener(this);
    }

    @Override
    public String titleText() {
        Intent intent = getIntent();
        username = intent.getStringExtra("username");

        if (username == null) username = "";
        return "忘记密码";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cpb_register:
                resetPassword(usernameInput.getText().toString());
                break;
        }
    }

    /**
     * 重置密码
     *
     * @param username 用户名
     */
    private void resetPassword(String username) {
        // Only emptiness is checked. Any non-empty text is sent as is.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show(this, "请输入用户名", Toast.LENGTH_SHORT);
            EditTextHelper.focus(this, usernameInput);
        } else {
            //账号含@（含全角＠）时类型为1，否则为2
            String accountType = (username.contains("@") || username.contains("＠")) ? "1" : "2";
            new UserListRequest().sendResetCode(accountType, username, new ResetPasswordCallback(this, this, username, accountType));
        }
    }
}
