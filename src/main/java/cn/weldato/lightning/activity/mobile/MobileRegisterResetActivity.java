/*
 * Drives one screen that serves both phone registration and password reset, chosen by the integer
 * "state" intent extra that titleText reads. A tap on the send-code button validates the username
 * and asks the account API for a code. A tap on the main button validates the username and code
 * and asks the API to verify them; each request gets a callback built from the progress view and
 * the entered values. The two modes accept different usernames: registration takes only mobile
 * numbers, while reset also takes email addresses. A Timer-driven countdown disables the send-code
 * button after a recent send and is cancelled in onDestroy.
 */
package cn.weldato.lightning.activity.mobile;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.api.AccountApi;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.FeedbackHelper;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.ValidateUtils;
import cn.weldato.lightning.view.NewProgressView;

import java.util.Timer;

public class MobileRegisterResetActivity extends RightDragBackBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	/**注册状态**/
	public static final int STATE_REGISTER = 0;
	/**忘记密码状态*/
	public static final int STATE_RESET_PASSWORD = 1;
	/**
	 * Starts in register mode and is overwritten from the intent in titleText; every branch in
	 * initNext and onClick compares against it.
	 */
	private int state = STATE_REGISTER;
	
	private EditText usernameInput;
	private TextView registerButton;
	private EditText codeInput;
	/**
	 * Fetched once in the constructor, but only sendRegisterCode uses it; the other requests fetch
	 * the API from ApiClient at call time.
	 */
	private AccountApi accountApi;
	TextView sendCodeButton;
	/**
	 * Created by startCountdown and cancelled in onDestroy; it stays null if no countdown ran,
	 * hence the null check there.
	 */
	Timer countdownTimer;

	private NewProgressView progressView;


	public MobileRegisterResetActivity(){
		accountApi = ApiClient.getAccountApi();
	}

	@Override
	public void initNext() {
		View contentView = View.inflate(this, R.layout.activity_mobile_register, null);
		fl_content.addView(contentView);
		
		progressView = new NewProgressView(this);
		fl_content.addView(progressView);
		
		CheckBox checkBox = (CheckBox) fl_content.findViewById(R.id.cb_terms);
		usernameInput = (EditText) fl_content.findViewById(R.id.et_username);
		registerButton = (TextView) fl_content.findViewById(R.id.cpb_register);
		codeInput = (EditText) fl_content.findViewById(R.id.et_code);
		sendCodeButton = (TextView) fl_content.findViewById(R.id.sgb_send_code);
		
		registerButton.setOnClickListener(this);
		
		TextView termsInput = (TextView) fl_content.findViewById(R.id.tv_terms);
		termsInput.setMovementMethod(LinkMovementMethod.getInstance());
		termsInput.setText(buildTermsText());
		checkBox.setOnCheckedChangeListener(this);
		
		sendCodeButton.setOnClickListener(this);
		
		// lastUsername starts empty, so a fresh instance skips this; the countdown resumes only
		// once lastUsername has been set to something non-empty.
		if(!TextUtils.isEmpty(lastUsername)){
			startCountdown();
		}
		
		// state is assigned only in titleText, so this branch sees the intent's mode only if
		// titleText has run before initNext; values other than 0 or 1 match neither branch and
		// leave the layout's own visibility.
		if(state == STATE_RESET_PASSWORD){
			checkBox.setVisibility(View.GONE);
			termsInput.setVisibility(View.GONE);
			// Pre-fills the account passed by the caller and puts the cursor at its end.
			usernameInput.setText(getIntent().getStringExtra("username"));
			usernameInput.setSelection(usernameInput.getText().length());
		}else if(state ==STATE_REGISTER){
			checkBox.setVisibility(View.VISIBLE);
			termsInput.setVisibility(View.VISIBLE);
		}
		
	}


	/**
	 * Zero means no send has been recorded, and startCountdown then does nothing.
	 */
	long lastSendTime = 0;
	String lastUsername="";
	final void startCountdown(){
		//120秒才能重新发验证码
		if(lastSendTime != 0 && (System.currentTimeMillis() - lastSendTime) /1000 <= 120){
			sendCodeButton.setEnabled(false);
			countdownTimer = new Timer();
			countdownTimer.schedule(new CountdownTask(this), 0, 1000);
		}
	}
	
	@Override
	protected void onDestroy() {
		if(countdownTimer!=null){
			// Stops the timer's background thread so CountdownTask no longer runs against a
			// destroyed activity.
			countdownTimer.cancel();
		}
		super.onDestroy();
	}

	private CharSequence buildTermsText() {
		String agreeTerms = ResUtils.getString(R.string.xml_agree_term);
		SpannableString ss = new SpannableString(agreeTerms);
		// One span covers the whole string, from 0 to its length, so any tap on the text goes to
		// the span; the LinkMovementMethod set in initNext is what delivers those taps to it.
		ss.setSpan(new TermsClickableSpan(this), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 
		return ss;
	}

	@Override
	public String getCurrentPageStatisticName() {
		return "忘记密码/手机注册,输入手机号页面";
	}
	@Override
	public String titleText() {
		state = getIntent().getIntExtra("state", STATE_REGISTER);
		if(state == STATE_RESET_PASSWORD){
			return ResUtils.getString(R.string.forget_password);
		}else if(state == STATE_REGISTER){
			return ResUtils.getString(R.string.register);
		}
		return "";
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before dispatching on state; ids other than the two buttons are
		// ignored.
		switch (v.getId()) {
		case R.id.sgb_send_code:
			ResUtils.hideSoftInput(sendCodeButton);
			if(state==STATE_REGISTER){
				sendRegisterCode();
			}else if(state==STATE_RESET_PASSWORD){
				sendResetCode();
			}
			break;
		case R.id.cpb_register:
			ResUtils.hideSoftInput(registerButton);
			if(state == STATE_REGISTER){
				verifyRegisterCode(usernameInput.getText().toString(), codeInput.getText().toString());
			}else if (state == STATE_RESET_PASSWORD){
				verifyResetCode(usernameInput.getText().toString(), codeInput.getText().toString());
			}
			break;
		default:
			break;
		}
	}
	private void sendResetCode() {
		String username = usernameInput.getText().toString();
		if(!validateUsername(username)){
			return;
		}
		ApiClient.getAccountApi().sendResetCode(username, new SendResetCodeCallback(this, progressView, Response.class, username));
		
	}

	/**
	 * Returns true only when the username is non-empty and is a valid email if it looks like one,
	 * or a mobile number otherwise. Each failure shows its own message and shakes the username
	 * field, and only the first failing check is reported.
	 */
	private boolean validateUsername(String username) {
		boolean result = false;
		if(TextUtils.isEmpty(username)){
			progressView.showMessage(ResUtils.getString(R.string.please_input_username));
			FeedbackHelper.shake(this, usernameInput);
		}else{
			if(ValidateUtils.looksLikeEmail(username) && ValidateUtils.isEmail(username) == false){
				progressView.showMessage(ResUtils.getString(R.string.please_input_one_email));
				FeedbackHelper.shake(this, usernameInput);
			}else if(!ValidateUtils.looksLikeEmail(username) && ValidateUtils.isMobileNumber(username) == false){
				progressView.showMessage(ResUtils.getString(R.string.please_input_one_email_or_phonenum));
				FeedbackHelper.shake(this, usernameInput);
			}else{
				result = true;
			}
		}
		return result;
	}

	private void verifyResetCode(String username, String code) {
		if(!validateUsername(username)){
			return;
		}
		if(ValidateUtils.isInvalidCode(code)){//六位或者4位数字
			progressView.showMessage(ResUtils.getString(R.string.please_input_six_or_four_word_code));
			FeedbackHelper.shake(this, codeInput);
			return;
		}
		ApiClient.getAccountApi().verifyResetCode(username, code, new VerifyResetCodeCallback(this, progressView, Response.class, code, username));
	}

	private void sendRegisterCode() {
		String username = usernameInput.getText().toString();
		// Registration accepts only a mobile number, unlike validateUsername in reset mode, which
		// also allows email.
		if(!ValidateUtils.isMobileNumber(username)){
			progressView.showMessage(ResUtils.getString(R.string.please_input_phone_num));
			FeedbackHelper.shake(this, usernameInput);
			return;
		}
		accountApi.sendRegisterCode(username, new SendRegisterCodeCallback(this, progressView, Response.class, username) );
	}
	
	private void verifyRegisterCode(String username, String code) {
		// Checks run in order (number, empty code, code format) and stop at the first failure; the
		// request is sent only when all of them pass.
		if(!ValidateUtils.isMobileNumber(username)){
			progressView.showMessage(ResUtils.getString(R.string.please_input_phone_num));
			FeedbackHelper.shake(this, usernameInput);
		}else if(TextUtils.isEmpty(code)){
			progressView.showMessage(ResUtils.getString(R.string.please_input_identify_code));
			FeedbackHelper.shake(this, codeInput);
		}else if(ValidateUtils.isInvalidCode(code)){//六位或者4位数字
			progressView.showMessage(ResUtils.getString(R.string.please_input_six_or_four_word_code));
			FeedbackHelper.shake(this, codeInput);
		}else{
			ApiClient.getAccountApi().verifyRegisterCode(username, code, new VerifyRegisterCodeCallback(this, progressView, Response.class, code, username) );
		}
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The main button is usable only while the terms box is checked; unchecking disables it
		// and swaps in the gray background.
		if(isChecked){
			registerButton.setEnabled(true);
			registerButton.setBackgroundResource(R.drawable.selector_big_purple_button);
		}else{
			registerButton.setEnabled(false);
			registerButton.setBackgroundResource(R.drawable.shape_big_gray_button);
		}
	}
}
