/*
 * Reset-password screen: initNext inflates the form into the base content frame and wires the send
 * button to this activity. The click handler reads the username field and checks it, first for
 * emptiness and then for email format. Either failure shows a short toast and puts focus back on
 * the username field.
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

public class EmailForgetPasswordActivity extends RightDragBackBaseActivity implements View.OnClickListener {
    private View sendButton;
    private EditText usernameInput;

    @Override
    public void initNext() {
        title_view.setLeftTopText("登录");
        title_view.setLeftTopVisibility(true);
        title_view.setRightTopFirstButtonVisibility(false);
        fl_content.addView(View.inflate(this, R.layout.view_forget_password_content, null));
        sendButton = fl_content.findViewById(R.id.cpb_send);
        usernameInput = (EditText) fl_content.findViewById(R.id.et_username);
        sendButton.setOnClickListener(this);
    }

    @Override
    public String titleText() {
        return "重置密码";
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the send button fall to the default branch and do
        // nothing.
        switch (v.getId()) {
            case R.id.cpb_send:
                String username = usernameInput.getText().toString();
                validateUsername(username);
                break;

            default:
                break;
        }
    }

    /**
     * The checks run in sequence, so an empty username only reports the missing-input message and
     * never reaches the email check.
     */
    private void validateUsername(String username) {
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show(EmailForgetPasswordActivity.this, "请输入用户名", Toast.LENGTH_SHORT);
            EditTextHelper.focus(EmailForgetPasswordActivity.this, usernameInput);
        } else if (!EmailValidator.isValid(username)) {
            ToastUtils.show(EmailForgetPasswordActivity.this, "用户名必须为邮箱", Toast.LENGTH_SHORT);
            EditTextHelper.focus(EmailForgetPasswordActivity.this, usernameInput);
        } else {
            UserListRequest request = new UserListRequest();
        }
    }
}
