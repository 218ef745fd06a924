/*
 * Shows a pending bound user's details and lets the current user approve or reject them. titleText
 * reads the user from the intent and seeds the department list with a "none" entry. initNext then
 * builds the views, hands that list and the approve and submit defaults to the pager adapter, and
 * starts loading company users. Approvals go through sendApproval, which holds them back until the
 * adapter has an approver. A department chosen elsewhere comes back through onActivityResult with
 * request and result code 26.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.adapter.viewpager.UserFlowerAdpater;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.CompanyUserList;
import cn.weldato.lightning.domain.protocol.FlowerChartUserList;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.model.UserInfo;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.HorzItemView;
import cn.weldato.lightning.view.NewProgressView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zcw.togglebutton.ToggleButton;

import github.chenupt.dragtoplayout.DragTopLayout;

import java.util.ArrayList;

/**
 * 绑定用户的详情
 */
public class UserBoundCheckActivity extends RightDragBackBaseActivity implements View.OnClickListener {
	
	/**
	 * The fields this screen reads from the object passed as the serializable "user" extra; getId
	 * goes to the approval call and getUserId into the review subject.
	 */
	public static interface BoundUser {
		public String getId();
		public String getEmail();
		public String getRealname();
		public String getAccountType();
		String getUserId();
	}

	public static final String EXTRA_USER = "user";
	@Override
	public String getCurrentPageStatisticName() {
		return "用户绑定详情页面";
	}
	
	private boolean isEmailAccount;
	private ViewPager viewPager;
	ToggleButton adminToggle;
	ToggleButton observerToggle;
	ToggleButton cashierToggle;
	BoundUser boundUser;
	NewProgressView progressView;
	UserFlowerAdpater flowerAdapter;
	private HorzItemView usernameItem;
	private HorzItemView realnameItem;
	ArrayList<UserFlowerAdpater.FlowerItem> departments = new ArrayList<UserFlowerAdpater.FlowerItem>();
	@Override
	public String titleText() {
		// initNext reads boundUser and isEmailAccount, so this method must run before it; without
		// the extra, boundUser is null and the next line throws.
		boundUser = (BoundUser) getIntent().getSerializableExtra(EXTRA_USER);
		// Only account type "1" counts as email; the flag relabels the username row in initNext
		// and hides the permissions block in bindUserInfo.
		isEmailAccount = "1".equals(boundUser.getAccountType());
		FlowerChartUserList.FlowerChartUser none = new FlowerChartUserList.FlowerChartUser();
		none.realname = ResUtils.getString(R.string.none);
		none.user_id = "0";
		// Index 0 of the shared department list becomes a placeholder with user id "0" and the
		// localized "none" name; the adapter later receives this same list.
		departments.add(0, none);
		return boundUser.getRealname();
	}
	private String submitTo = "-1";
	private String approveTo = "0";
	private String approveDepartmentId = "0";
	private HorzItemView departmentItem;
	private DragTopLayout dragTopLayout;
	@Override
	public void initNext() {
		fl_content.addView(View.inflate(this, R.layout.activity_user_bound_check, null));
		TextView desc3 = (TextView) fl_content.findViewById(R.id.tv_des_3);
		// Each description row is hidden when the layout gives it no text, so blank rows take no
		// space.
		desc3.setVisibility(TextUtils.isEmpty(desc3.getText().toString())? View.GONE : View.VISIBLE);
		TextView desc2 = (TextView) fl_content.findViewById(R.id.tv_des_2);
		desc2.setVisibility(TextUtils.isEmpty(desc2.getText().toString())? View.GONE : View.VISIBLE);
		TextView desc1 = (TextView) fl_content.findViewById(R.id.tv_des_1);
		desc1.setVisibility(TextUtils.isEmpty(desc1.getText().toString())? View.GONE : View.VISIBLE);
		adminToggle = (ToggleButton)fl_content.findViewById(R.id.tb_admin);
		observerToggle = (ToggleButton)fl_content.findViewById(R.id.tb_observer);
		cashierToggle = (ToggleButton)fl_content.findViewById(R.id.tb_cashier);
		usernameItem = (HorzItemView)fl_content.findViewById(R.id.hiv_username);
		realnameItem = (HorzItemView)fl_content.findViewById(R.id.hiv_realname);
		departmentItem = (HorzItemView)fl_content.findViewById(R.id.hiv_department);
		departmentItem.setOnClickListener(this);
		departmentItem.setSecondText(UserSession.getCompanyName().toString());
		
		if(isEmailAccount) {
			usernameItem.setFirstText(ResUtils.getString(R.string.email));
		} else {
			usernameItem.setFirstText(ResUtils.getString(R.string.xml_account));
		}
		
		dragTopLayout = (DragTopLayout)fl_content.findViewById(R.id.dragTopLayout);
		dragTopLayout.setOverDrag(false);
		
		fl_content.findViewById(R.id.tv_approve).setOnClickListener(this);
		fl_content.findViewById(R.id.tv_reject).setOnClickListener(this);
		
		SmartTabLayout tabLayout = (SmartTabLayout) fl_content.findViewById(R.id.id_stickynavlayout_indicator);
		viewPager = (ViewPager)fl_content.findViewById(R.id.id_stickynavlayout_viewpager);
		flowerAdapter = new UserFlowerAdpater(true, dragTopLayout, boundUser.getAccountType(), approveTo, submitTo, boundUser.getId(),
				approveDepartmentId, departments, this);
		viewPager.setAdapter(flowerAdapter);
		progressView = new NewProgressView(this);
		fl_content.addView(progressView);
		tabLayout.setViewPager(viewPager);
		bindUserInfo();
		loadCompanyUsers();
	}

	private void loadCompanyUsers() {
		// The callback receives this activity and progressView and parses into CompanyUserList;
		// initNext creates progressView before calling this.
		ApiClient.getAccountApi().getCompanyUsers(new CompanyUsersCallback(this, progressView, CompanyUserList.class));
	}
	private void bindUserInfo() {
		usernameItem.setSecondText(boundUser.getEmail());
		realnameItem.setSecondText(boundUser.getRealname());
		fl_content.findViewById(R.id.ll_power).setVisibility(isEmailAccount? View.GONE : View.VISIBLE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The department row is updated only when the request code and the result code are both 26
		// and the result carries data; 26 is the request code the department row uses.
		if(requestCode == 26 
				&& resultCode == 26
				&& data != null) {
			departmentItem.setSecondText(data.getStringExtra("RESULT_INTENT_DEPARTMENT_NAME"));
			// Stays -1 if the result lacks the id, and is sent back as the default the next time
			// the chooser opens.
			selectedDepartmentId = data.getIntExtra("RESULT_INTENT_DEPARTMENT_ID", -1);
		}
	}
	
	
	int selectedDepartmentId = -1;
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.tv_approve:
			sendApproval(isEmailAccount, true);
			break;
		case R.id.tv_reject:
			sendApproval(isEmailAccount, false);
			break;
		case R.id.hiv_department:
			Intent intent = new Intent(this, ChooseDepartmentActivity.class);
			intent.putExtra("INTENT_IS_ONLY_CHOOSE", true);
			intent.putExtra("INTENT_DEFAULT_DEPARTMENT_ID", selectedDepartmentId);
			startActivityForResult(intent, 26);
		}
	}
	
	

	/**
	 * A rejection always submits. An approval submits only when the adapter's approver id is not
	 * "-1"; otherwise a prompt to choose a submit target is shown. Both flags go into the
	 * callback.
	 */
	private void sendApproval(boolean isEmail, final boolean isApproval) {
		if(!isApproval || !"-1".equals(flowerAdapter.getApproveUserId())) {
			ApiClient.getApprovalApi().submit(UserSession.getToken(),
					UserSession.getCompanyId(), boundUser.getId(), isApproval,
					new ApprovalCallback(this, progressView, Response.class, isApproval, isEmail));
		} else {
			progressView.showMessage(getString(R.string.please_choose_submit_to));
		}
	}
	/**
	 * 发送审批申请
	 */
	void sendReview(boolean isApproval, UserInfo userInfo) {
		// true sets who approves next (the approve-to target), false whom they submit to.
		String review;
		if(isApproval) {
			review = flowerAdapter.getSubmitUserId();
		} else {
			review = flowerAdapter.getApproveUserId();
		}
		// The subject is "a" or "i" plus the bound user's id. The target is built from review:
		// review "0" gives "ua" when approving and "ui" when rejecting, while a value such as "42"
		// gives "a42" in both cases.
		ApiClient.getReviewApi().submitReview(UserSession.getToken(), 
				UserSession.getCompanyId(), (isApproval ? "a" : "i")
				+ boundUser.getUserId(),
				("0".equals(review) ? "u" : "")	+ ("0".equals(review) ? (isApproval ? "a" : "i") : "a")	+ ("0".equals(review) ? 
				"" : review), approveDepartmentId, userInfo);
	}

}
