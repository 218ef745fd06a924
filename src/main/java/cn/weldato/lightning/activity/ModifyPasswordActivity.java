/*
 * Lets the user change their login password. initNext inflates the form and attaches a
 * PasswordVerify to the new-password field, the strength indicator and the container, and hides
 * the indicator when PasswordVerify reports the OS version as unsupported. Pressing save reads
 * both fields and checks that neither is empty. If both are filled, modifyPassword is sent with
 * the session token through ModifyPasswordCallback; if not, a toast appears and FeedbackHelper
 * marks the button. The activity is also registered as a TextWatcher on the old-password field.
 */
package cn.weldato.lightning.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.FeedbackHelper;
import cn.weldato.lightning.utils.PasswordVerify;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.view.PasswordStrongthView;

/**
 * @ClassName: ModifyPasswordActivity 
 * @Description: 修改密码页面
 *
 */
public class ModifyPasswordActivity extends RightDragBackBaseActivity implements TextWatcher, View.OnClickListener 
{
	private PasswordStrongthView strengthView;
	private TextView oldPasswordView;
	private TextView newPasswordView;
	View saveButton;
	private PasswordVerify passwordVerify;
	
	private View contentView;

	@Override
	public String getCurrentPageStatisticName() 
	{
		return "修改登陆密码页面";
	}

	@Override
	public void initNext() 
	{
		contentView = View.inflate(this, R.layout.activity_modify_password_content, null);
		fl_content.addView(contentView);
		fl_content.setBackgroundColor(0xfff1f2f1);
		strengthView = (PasswordStrongthView) contentView.findViewById(R.id.psv_pwd_strongth);
		oldPasswordView = (TextView) contentView.findViewById(R.id.tv_old_password);
		newPasswordView = (TextView) contentView.findViewById(R.id.tv_new_password);
		// PasswordVerify gets the strength view, the new-password field and the content container,
		// so strength feedback follows the new password.
		passwordVerify = new PasswordVerify(strengthView, newPasswordView, fl_content);
		
		if(!passwordVerify.isSupportCurrentOSVersion())
		{
			strengthView.setVisibility(View.GONE);
		}
		
		saveButton = contentView.findViewById(R.id.but_save);
		saveButton.setOnClickListener(this);
		
		//监听输入框发生的变化
		oldPasswordView.addTextChangedListener(this);
		
	}

	@Override
	public String titleText() 
	{
		return ResUtils.getString(R.string.modify_login_password);
	}

	/**
	 * All three TextWatcher callbacks are empty, so typing in the old-password field triggers
	 * nothing here.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) 
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{

	}

	@Override
	public void afterTextChanged(Editable s) 
	{
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.but_save:
				savePassword();
				break;
			default:
				break;
		}
	}
	
	/**
	 * 保存密码
	 */
	private void savePassword() 
	{
		// Both values are taken as typed, without trimming, and sent as they are if validation
		// passes.
		String oldPassword = oldPasswordView.getText().toString();
		String newPassword = newPasswordView.getText().toString();
		
		if(validateInputs(oldPassword, newPassword)) 
		{
			requestPasswordChange(oldPassword, newPassword);
		} 
		else 
		{
			// On a failed check, FeedbackHelper signals the error on the save button in addition
			// to the toast.
			FeedbackHelper.notifyInvalid(this, saveButton);
		}
	}

	/**
	 * 网络请求修改密码
	 */
	private void requestPasswordChange(String oldPassword, String newPassword) 
	{
		// The activity is passed twice, once as context and once as the page the callback reports
		// back to.
		ApiClient.userApi().modifyPassword(UserSession.getToken(), oldPassword, newPassword,new ModifyPasswordCallback(this, this, Response.class));
		
	}

	/**
	 * 验证输入合法性
	 */
	private boolean validateInputs(String oldPassword, String newPassword) 
	{
		//验证是否为空
		if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) 
		{
			// Only emptiness is checked: if either field is empty, a short toast appears and the
			// method returns false.
			ToastUtils.show(ModifyPasswordActivity.this, ResUtils.getString(R.string.password_cannot_empty),Toast.LENGTH_SHORT);
			return false;
		} 
		else 
		{
			return true;
		}
	}
}
