/*
 * Final step of password reset: shows a new-password field with a strength indicator and, on save,
 * sends the username, the verification code and the new password to the account API's
 * resetPassword. The username and code come from intent extras read in titleText, so they must be
 * set there before save is tapped. The only check before the request is that the password is not
 * empty.
 */
package cn.weldato.lightning.activity.mobile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.FeedbackHelper;
import cn.weldato.lightning.utils.PasswordVerify;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.PasswordStrongthView;

public class MobileResetPasswordActivity extends RightDragBackBaseActivity implements View.OnClickListener {
	
	private View saveButton;
	private TextView newPasswordInput;
	private String verificationCode;//验证码
	String username;//用户名
	NewProgressView progressView;
    
	private View passwordLayout;
	
	@Override
	public void initNext() {
		passwordLayout = View.inflate(this, R.layout.activity_reset_password, null);
		fl_content.addView(passwordLayout);
		progressView = new NewProgressView(this);
		fl_content.addView(progressView);
        newPasswordInput = (TextView) passwordLayout.findViewById(R.id.tv_new_password);
		fl_content.setBackgroundColor(ResUtils.getColor(R.color.backgroudWhiteColor));
		setupStrengthIndicator();
        
        saveButton = passwordLayout.findViewById(R.id.but_save);
        saveButton.setOnClickListener(this);

    }

	private void setupStrengthIndicator() {
		PasswordStrongthView pwdStrongthView = (PasswordStrongthView) passwordLayout.findViewById(R.id.psv_pwd_strongth);
		PasswordVerify passwordVerify = new PasswordVerify(pwdStrongthView, newPasswordInput, fl_content);
		// The indicator is hidden when PasswordVerify reports that the current OS version is
		// unsupported; the password field stays in use either way.
		if(!passwordVerify.isSupportCurrentOSVersion()){
			pwdStrongthView.setVisibility(View.GONE);
		}
	}
    
    @Override
	public String getCurrentPageStatisticName() {
		return "忘记密码,设置密码页面";
	}

	@Override
	public String titleText() {
		Intent intent = getIntent();
		// Both values are read from the "code" and "username" extras here, and resetPassword sends
		// them unchanged, so a missing extra reaches the API as null.
		verificationCode = intent.getStringExtra("code");
		username = intent.getStringExtra("username");
		return ResUtils.getString(R.string.set_password);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case  R.id.but_save:
			ResUtils.hideSoftInput(saveButton);
			onSaveClicked();
			break;

		default:
			break;
		}
	}

	private void onSaveClicked() {
		String password = newPasswordInput.getText().toString();
		// An invalid password shakes the save button rather than the input; the message itself
		// comes from validatePassword.
		if(validatePassword(password)){
			resetPassword(password);
		}else{
			FeedbackHelper.shake(this, saveButton);
		}
	}

	private void resetPassword(String password) {
		ApiClient.getAccountApi().resetPassword(username, verificationCode, password, new ResetPasswordCallback(this, progressView, Response.class));
	}


	private boolean validatePassword(String password){
		boolean result = true;
		// Only emptiness is checked here; the strength shown by the indicator does not block
		// saving.
		if(TextUtils.isEmpty(password)){
			progressView.showMessage(ResUtils.getString(R.string.password_cannot_empty));
			result = false;
		}
		return result;
	}
}
