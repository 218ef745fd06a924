/*
 * Registration screen. It checks that the typed text is a phone number and, if it is, asks the
 * server for a register code for it, leaving the next step to RegisterCallback. It reuses the
 * reset screen's layout and its et_username and cpb_register views.
 */
package cn.weldato.lightning.activity.mobile;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.api.impl.UserListRequest;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.utils.EditTextHelper;
import cn.weldato.lightning.utils.EmailValidator;

/**
 * 注册页
 */
public class MobileRegisterActivity extends RightDragBackBaseActivity implements View.OnClickListener {

    private TextView phoneInput;

    @Override
    public void initNext() {
        View view = View.inflate(MobileRegisterActivity.this, R.layout.activity_mobile_reset, null);
        fl_content.addView(view);
        phoneInput =
                (TextView) view.findViewById(R.id.et_username);

        view.findViewById(R.id.cpb_register).setOnClickListener(this);
    }

    @Override
    public String titleText() {
        return "注册";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cpb_register:
                registerMobile(phoneInput.getText().toString());
                break;
        }
    }

    /**
     * 注册手机号
     */
    private void registerMobile(String mobile) {
        // Invalid input shows a toast and moves focus back to the field, and no request is sent.
        if (!(EmailValidator.isPhoneNumber(mobile))) {
            ToastUtils.show(this, "请输入一个手机号", Toast.LENGTH_SHORT);
            EditTextHelper.focus(this, phoneInput);
        } else
            new UserListRequest().sendRegisterCode(mobile, new RegisterCallback(this, this, mobile));
    }
}
