/*
 * Final step of phone registration: collects password, email and real name, validates them, and
 * calls the account API's register with the mobile number and verification code carried in from
 * the previous screen. titleText reads those two values from the "mobileNum" and "code" intent
 * extras, so the submit path depends on it having run. The request's callback gets the progress
 * view, SignupLoginInfo as the response type, and the real name.
 */
package cn.weldato.lightning.activity.mobile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.SignupLoginInfo;
import cn.weldato.lightning.utils.FeedbackHelper;
import cn.weldato.lightning.utils.PasswordVerify;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ValidateUtils;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.PasswordStrongthView;

/** 手机注册,设置密码和用户信息界面 */
public class MobileSetPasswordActivity extends RightDragBackBaseActivity implements View.OnClickListener {

	String mobileNumber;//手机号
	private TextView passwordInput;
    private TextView emailInput;
    private TextView realNameInput;
	private String verifyCode;//验证码

	@Override
	public String getCurrentPageStatisticName() {
		return "手机注册完成,输入用户信息页面";
	}
	
    NewProgressView progressView;
    
	@Override
	public void initNext() {
		View contentView = View.inflate(this, R.layout.activity_mobile_password, null);
		fl_content.addView(contentView);
		progressView = new NewProgressView(this);
		fl_content.addView(progressView);
		fl_content.setBackgroundColor(ResUtils.getColor(R.color.backgroudWhiteColor));
		passwordInput = (TextView) fl_content.findViewById(R.id.et_password);
		
		// Must come after the passwordInput lookup, because PasswordVerify is built with that
		// field.
		setupStrengthIndicator();
		emailInput = (TextView) fl_content.findViewById(R.id.et_email);
		realNameInput = (TextView) fl_content.findViewById(R.id.et_realname);
		
		fl_content.findViewById(R.id.cpb_complete).setOnClickListener(this);

	}

	private void setupStrengthIndicator() {
		PasswordStrongthView pwdStrongthView = (PasswordStrongthView) fl_content.findViewById(R.id.psv_pwd_strongth);
		PasswordVerify passwordVerify = new PasswordVerify(pwdStrongthView, passwordInput, fl_content);
		// Hides the strength indicator where PasswordVerify reports that the OS version is
		// unsupported.
		if(!passwordVerify.isSupportCurrentOSVersion()){
			pwdStrongthView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public String titleText() {
		Intent intent = getIntent();
		verifyCode = intent.getStringExtra("code");
		mobileNumber = intent.getStringExtra("mobileNum");
		return ResUtils.getString(R.string.set_password);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cpb_complete:
			// Reads all three fields at tap time and hands them to submitRegistration after hiding
			// the keyboard.
			ResUtils.hideSoftInput(passwordInput);
			submitRegistration(passwordInput.getText().toString(), emailInput.getText().toString(), realNameInput.getText().toString());
			break;

		default:
			break;
		}
	}
	
    private void submitRegistration(String password,
			String email, String realName) {
		// Checks run in order: password, empty email, email format, then real name. The first
		// failure shows its message and shakes its field, and register is called only when all
		// pass. For example, an email that isEmail rejects stops at the format check even if the
		// real name is also empty.
		if(TextUtils.isEmpty(password)){
			progressView.showMessage(ResUtils.getString(R.string.please_input_password));
			FeedbackHelper.shake(this, passwordInput);
		}else if(TextUtils.isEmpty(email)){
			progressView.showMessage(ResUtils.getString(R.string.email_cannot_empty));
			FeedbackHelper.shake(this, emailInput);
        }else if(!ValidateUtils.isEmail(email)){
            progressView.showMessage(ResUtils.getString(R.string.please_input_email));
            FeedbackHelper.shake(this, emailInput);
		}else if(TextUtils.isEmpty(realName)){
			progressView.showMessage(ResUtils.getString(R.string.please_input_realname));
			FeedbackHelper.shake(this, realNameInput);
		}else{
            ApiClient.getAccountApi().register(mobileNumber, verifyCode, password, email, realName, new SetPasswordCallback(this, progressView, SignupLoginInfo.class, realName));
		}
	}
}
