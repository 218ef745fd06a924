/*
 * Registration first step: initNext inflates a username and password form into the base content
 * frame and wires the next button to this activity. On click, both fields are read and validated
 * in order. Only when all checks pass is a register call made, with a RegisterCallback that is
 * given this activity and the username.
 */
package cn.weldato.lightning.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.api.impl.UserListRequest;
import cn.weldato.lightning.utils.EditTextHelper;
import cn.weldato.lightning.utils.EmailValidator;
import cn.weldato.lightning.utils.ToastUtils;

public class EmailRegisterActivity extends RightDragBackBaseActivity implements View.OnClickListener {
    private View nextButton;
    private EditText usernameInput;
    private EditText passwordInput;

    @Override
    public void initNext() {
        title_view.setLeftTopText("登录");
        title_view.setLeftTopVisibility(true);
        title_view.setRightTopFirstButtonVisibility(false);
        fl_content.addView(View.inflate(this, R.layout.activity_register_first_step, null));
        nextButton = fl_content.findViewById(R.id.cpb_next);
        usernameInput = (EditText) fl_content.findViewById(R.id.et_username);
        passwordInput = (EditText) fl_content.findViewById(R.id.et_password);
        nextButton.setOnClickListener(this);
    }

    @Override
    public String titleText() {
        return "注册";
    }

    @Override
    public void onClick(View v) {
        // Only the next button is handled; any other clicked view is ignored.
        switch (v.getId()) {
            case R.id.cpb_next:
                String username = usernameInput.getText().toString();
                String password = passwordInput.getText().toString();
                register(username, password);
                break;

            default:
                break;
        }
    }

    /**
     * The first failing check wins: its toast is shown and focus moves to the field at fault. For
     * a valid email with an empty password, only the password message appears. The password is
     * checked only for emptiness, not for length or content.
     */
    private void register(String username, String password) {
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show(EmailRegisterActivity.this, "请输入用户名", Toast.LENGTH_SHORT);
            EditTextHelper.focus(EmailRegisterActivity.this, usernameInput);
        } else if (!EmailValidator.isValid(username)) {
            ToastUtils.show(EmailRegisterActivity.this, "用户名必须为邮箱", Toast.LENGTH_SHORT);
            EditTextHelper.focus(EmailRegisterActivity.this, usernameInput);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show(EmailRegisterActivity.this, "请输入密码", Toast.LENGTH_SHORT);
            EditTextHelper.focus(EmailRegisterActivity.this, passwordInput);
        } else {
            RegisterCallback callback = new RegisterCallback(EmailRegisterActivity.this, EmailRegisterActivity.this, username);
            // A new UserListRequest is built for each attempt, so repeated clicks each start their
            // own register call.
            UserListRequest request = new UserListRequest();
            request.register(username, password, callback);
        }
    }
}
