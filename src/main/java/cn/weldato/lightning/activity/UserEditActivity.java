/*
 * Edits one company member: shows name, email, department and role toggles, and sends changes
 * through the account service. titleText loads the member from separate extras or from a
 * serialized "user" extra. initNext wires the views and toggles from those values, and the dialogs
 * and toggle listeners send their changes through updateUser. While registered between onCreate
 * and onDestroy, a department move published on EventBus updates the shown department and the
 * stored department id.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.api.AccountApi;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.eventobj.UserMovedDepartment;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.domain.protocol.UserList;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.HorzItemView;
import cn.weldato.lightning.view.NewProgressView;

import com.nineoldandroids.view.ViewHelper;
import com.zcw.togglebutton.ToggleButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class UserEditActivity extends RightDragBackBaseActivity implements View.OnClickListener {
	


	public static final String EXTRA_DEPARTMENT_ID = "INTENT_DEPARTMENT_ID";
	public static final String EXTRA_DEPARTMENT_NAME = "INTENT_DEPARTMENT_NAME";

	@Override
	public String getCurrentPageStatisticName() {
		return "用户编辑页面";
	}
	
	NewProgressView progressView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * A move event can list several users; null ids are skipped and only an id whose text equals
	 * uid changes this screen. The new id is written back into the intent so the next department
	 * chooser opens with it as its default.
	 */
	public void onEventMainThread(UserMovedDepartment m){
		for(Integer i:m.user_id){
			if(i!=null && i.toString().equals(uid)){
				departmentItem.setSecondText(m.new_name);
				getIntent().putExtra(EXTRA_DEPARTMENT_ID, m.new_department_id);
			}
		}
	}
	
	/**
	 * 用户服务
	 */
	AccountApi userService = ApiClient.getAccountApi();
	String uid;
	private String isAdmin;
	private String isObserver;
	private String isCashier;
	private String approveTo;
	private String submitTo;
	String realname;
	private String username;
	String email;
	private HorzItemView usernameItem;
	HorzItemView realnameItem;
	HorzItemView emailItem;
	private HorzItemView departmentItem;
	private ToggleButton adminToggle;
	private View morePowerView;
	private ToggleButton observerToggle;
	private ToggleButton cashierToggle;
	boolean isWechatUser;
	/**
	 * 显示的标题
	 */
	@Override
	public String titleText() {
		// initNext and bindViews use the values set here, so this method must run first; uid must
		// end up non-null or the self check in initNext throws.
		uid = getIntent().getStringExtra("uid");
		isAdmin = getIntent().getStringExtra("is_admin");
		isObserver = getIntent().getStringExtra("is_observer");
		isCashier = getIntent().getStringExtra("is_cashier");
		approveTo = getIntent().getStringExtra("approve_to");
		submitTo = getIntent().getStringExtra("submit_to");
		realname = getIntent().getStringExtra("realname");
		username = getIntent().getStringExtra("username");
		email = getIntent().getStringExtra("email");
		isWechatUser = getIntent().getBooleanExtra("isWechatUser", false);
		// The older member lists hand the member over whole, as "user".
		UserList.User user = (UserList.User) getIntent().getSerializableExtra("user");
		// When present, this replaces uid, the admin and observer flags, the approve and submit
		// targets and the three names; isCashier and isWechatUser keep the values from their
		// separate extras.
		if (user != null) {
			uid = user.id;
			isAdmin = user.is_admin;
			isObserver = user.is_observer;
			approveTo = user.approve_to;
			submitTo = user.submit_to;
			realname = user.realname;
			username = user.username;
			email = user.email;
		}
		// Falls back to the username when the real name is null or empty.
		return TextUtils.isEmpty(realname) ? username : realname;
	}
	@Override
	public void initNext() {
		View view = View.inflate(this, R.layout.activity_user_edit, null);
		TextView desc3 = (TextView) view.findViewById(R.id.tv_des_3);
		desc3.setVisibility(TextUtils.isEmpty(desc3.getText().toString())? View.GONE : View.VISIBLE);
		TextView desc2 = (TextView) view.findViewById(R.id.tv_des_2);
		desc2.setVisibility(TextUtils.isEmpty(desc2.getText().toString())? View.GONE : View.VISIBLE);
		TextView desc1 = (TextView) view.findViewById(R.id.tv_des_1);
		desc1.setVisibility(TextUtils.isEmpty(desc1.getText().toString())? View.GONE : View.VISIBLE);
		fl_content.addView(view);
		progressView = new NewProgressView(this);
		fl_content.addView(progressView);
		adminToggle = (ToggleButton)fl_content.findViewById(R.id.tb_admin);
		morePowerView = fl_content.findViewById(R.id.tv_more_power);
		morePowerView.setOnClickListener( this);
		// On one's own page delete is hidden and the admin toggle is disabled and dimmed.
		if(uid.equals(UserSession.getUserId())){
			fl_content.findViewById(R.id.tv_delete).setVisibility(View.GONE);
			adminToggle.setEnabled(false);
			ViewHelper.setAlpha(adminToggle, 0.5f);
		}
		// For each of the three toggles, only the exact string "1" turns the role on, while null
		// or any other value leaves it off; each toggle's state is set before its listener is
		// attached.
		if("1".equals(isAdmin)) {
			adminToggle.toggleOn();
		} else {
			adminToggle.toggleOff();
		}
		adminToggle.setOnToggleChanged(new AdminToggleListener(this));
		observerToggle = (ToggleButton)fl_content.findViewById(R.id.tb_observer);
		if("1".equals(isObserver)) {
			observerToggle.toggleOn();
		} else {
			observerToggle.toggleOff();
		}
		observerToggle.setOnToggleChanged(new ObserverToggleListener(this));
		cashierToggle = (ToggleButton)fl_content.findViewById(R.id.tb_cashier);
		if("1".equals(isCashier)) {
			cashierToggle.toggleOn();
		} else {
			cashierToggle.toggleOff();
		}
		cashierToggle.setOnToggleChanged(new CashierToggleListener(this));
		fl_content.findViewById(R.id.tv_delete).setOnClickListener(this);
		usernameItem = (HorzItemView)fl_content.findViewById(R.id.hiv_username);
		realnameItem = (HorzItemView)fl_content.findViewById(R.id.hiv_realname);
		emailItem = (HorzItemView)fl_content.findViewById(R.id.hiv_email);
		departmentItem = (HorzItemView)fl_content.findViewById(R.id.hiv_department);
		// When isWechatUser is set, the username row is hidden, and bindViews hides the
		// permissions block as well.
		if(isWechatUser) {
			usernameItem.setVisibility(View.GONE);
		} else {
			usernameItem.setVisibility(View.VISIBLE);
		}
		bindViews();
	}
	private void bindViews() {
		usernameItem.setSecondText(username);
		emailItem.setSecondText(email);
		realnameItem.setSecondText(realname);
		fl_content.findViewById(R.id.ll_power).setVisibility( isWechatUser ? View.GONE : View.VISIBLE);
		// The department name comes only from the intent here; later move events update the row
		// directly.
		departmentItem.setSecondText(getIntent().getStringExtra(EXTRA_DEPARTMENT_NAME));
		realnameItem.setOnClickListener(this);
		emailItem.setOnClickListener(this);
		departmentItem.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.tv_delete:
			showDeleteUserDialog();
			break;
		case R.id.hiv_realname:
			showRealnameDialog();
			break;
		case R.id.hiv_department:
			showChooseDepartment();
			break;
		case R.id.hiv_email:
			showEmailDialog();
			break;
		case R.id.tv_more_power:
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("title", ResUtils.getString(R.string.more_power_introduction));
			intent.putExtra("url", "http://www.vendor.example/mobile/role.html");
			startActivity(intent);
			break;
		}
	}
	/**
	 * The chooser gets a one-element list of member ids and is opened with request code 25. A uid
	 * that does not parse as an integer makes this return without opening anything.
	 */
	private void showChooseDepartment() {
		ArrayList<Integer> uc = new ArrayList<Integer>();
		try{
			uc.add( Integer.valueOf(uid) );
		}catch(Exception e){
			return;
		}
		// Uses the id stored by the last move event if one arrived, otherwise the original extra,
		// otherwise -1.
		Integer did = getIntent().getIntExtra(EXTRA_DEPARTMENT_ID, -1);
		Intent intent = new Intent(this, ChooseDepartmentActivity.class);
		intent.putExtra("INTENT_USER_NS", uc);
		intent.putExtra("INTENT_DEFAULT_DEPARTMENT_ID", did);
		startActivityForResult(intent, 25);
	}
	private void showEmailDialog() {
		// The input uses the email-address input type and is prefilled with the current email.
		DialogUtils.showInputDialog(ResUtils.getString(R.string.modify_email),null, ResUtils.getString(R.string.please_input_email), email,
				InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, this, new EmailCallback(this));
	}
	private void showRealnameDialog() {
		DialogUtils.showInputDialog(ResUtils.getString(R.string.modify_realname),null, ResUtils.getString(R.string.please_input_realname), realname,
				this, new RealnameCallback(this));
	}
	private void showDeleteUserDialog() {
		DialogUtils.showConfirmDialog(ResUtils.getString(R.string.is_delete_user) + "?", ResUtils.getString(R.string.delete), this, new DeleteUserCallback(this));
	}
	/**
	 * Sends the given email, real name and admin flag for uid, with an empty string as the fourth
	 * argument. The caller's UpdateCallback travels inside UpdateUserCallback together with
	 * progressView.
	 */
	final void updateUser(String email,String realname, String isAdmin, UpdateCallback callback) {
		userService.updateUser(UserSession.getToken(), uid, UserSession.getCompanyId(),"", email ,realname, isAdmin,
				new UpdateUserCallback(this, progressView, Response.class, callback));
	}
	interface UpdateCallback {
		void onUpdated();
	}


}
