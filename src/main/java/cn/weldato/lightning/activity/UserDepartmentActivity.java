/*
 * Lists the departments under one department, or the top level when no id is passed, and offers
 * invite, add, rename and delete actions. titleText turns the intent extras into departmentId and
 * departmentName. initNext builds the title bar, list and buttons and loads the list. While
 * registered between onCreate and onDestroy, EventBus rename events keep the title and list
 * current. Child screens that return result 1 or 2 trigger a reload and pass result 1 up.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.config.CompanyDotType;
import cn.weldato.lightning.domain.eventobj.DepartmentNewName;
import cn.weldato.lightning.domain.protocol.DepartmentListData;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.UserDepartmentList;
import cn.weldato.lightning.view.buttons.StokeGreenButton;

import de.greenrobot.event.EventBus;

public class UserDepartmentActivity extends RightDragBackBaseActivity implements View.OnClickListener {
	
	public static final String EXTRA_DEPARTMENT_ID = "INTENT_DEPARTMENT_ID";
	public static final String EXTRA_FIRST_NAME = "INTENT_FIRST_NAME";

	@Override
	public String getCurrentPageStatisticName() {
		return "企业用户部门页面";
	}
	
	NewProgressView progressView;
	
	UserDepartmentList departmentList;
	Integer rootDepartmentId;
	/**
	 * 添加，删除，编辑部门的容器
	 */
	LinearLayout bottomArea;
	/**
	 * 点击的部门id
	 */
	Integer departmentId;
	private String departmentName;
	
	public void onEvent(EventBusObject o){
		
	}
	
	/**
	 * When the renamed department is the one shown, departmentName, the title and the list's own
	 * name are updated; any other id is passed to the list to rename that entry. It runs on the
	 * main thread because it touches views.
	 */
	public void onEventMainThread(DepartmentNewName ds){
		// departmentId is null at the top level, so every event there takes the else branch.
		if(departmentId!=null && departmentId == ds.deparment_id.intValue()){
			departmentName=ds.newName;
			centerScrollableText.setText(departmentName);
			departmentList.updateDepartmentName(departmentName);
		}else{
			departmentList.updateDepartmentName(ds.deparment_id,ds.newName);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void initNext() {
		title_view.setLeftTopVisibility(true);//显示返回箭头
		title_view.setRightTopFirstText(ResUtils.getString(R.string.invite));
		// The invite action and its dot appear only at the top level, where departmentId is null.
		title_view.setRightTopFirstTextVisibility(departmentId == null);
		title_view.setRightTopFirstButtonVisibility(false);
		title_view.setRightTopFirstTextOnclickListener(this);
		if(departmentId == null){
			title_view.setRightTopDoteVisible(CompanyDotType.INVITE_DOTE.getDot());
		}
		progressView = new NewProgressView(this);
		fl_content.addView(View.inflate(this, R.layout.activity_user_department, null));
		fl_content.addView(progressView);
		departmentList = (UserDepartmentList)fl_content.findViewById(R.id.udl);
		bottomArea = (LinearLayout)fl_content.findViewById(R.id.ll_bottom_area);
		loadDepartments();
		addBottomButtons();
	}

	private void addBottomButtons() {
		// Delete and rename are created in every case but hidden when departmentId is null, which
		// leaves only the add button visible at the top level.
		StokeGreenButton delete = StringUtils.addButton(bottomArea, ResUtils.getString(R.string.delete), StokeGreenButton.ButtonStyle.GRAY);
		if(departmentId == null) {
			delete.setVisibility(View.GONE);
		}
		delete.setOnClickListener(new DeleteDepartmentClick(this));
		StokeGreenButton rename = StringUtils.addButton(bottomArea, ResUtils.getString(R.string.rename), StokeGreenButton.ButtonStyle.GRAY);
		if(departmentId == null) {
			rename.setVisibility(View.GONE);
		}
		rename.setOnClickListener(new RenameDepartmentClick(this));
		StringUtils.addButton(bottomArea, ResUtils.getString(R.string.add_sub_department), StokeGreenButton.ButtonStyle.PURPLEREVERSE).setOnClickListener(new AddSubDepartmentClick(this));
	}
	final void showAddDepartmentDialog() {
		DialogUtils.showInputDialog(ResUtils.getString(R.string.add_sub_department), "", ResUtils.getString(R.string.please_input_deparment_name),
				"", this, new AddDepartmentCallback(this));
	}
	
	final void showRenameDepartmentDialog() {
		// Prefills the input with departmentName, which rename events keep current.
		DialogUtils.showInputDialog(ResUtils.getString(R.string.rename_deparment_name), "", ResUtils.getString(R.string.please_input_deparment_name),
				departmentName, this, new RenameDepartmentCallback(this));
	}
	
	final void showDeleteDepartmentDialog() {
		DialogUtils.showConfirmDialog(ResUtils.getString(R.string.sure_to_delete_department) + "?", ResUtils.getString(R.string.ok),
				this, new DeleteDepartmentCallback(this));
	}
	
	final void loadDepartments() {
		// departmentId is null at the top level and is passed through unchanged.
		ApiClient.getDepartmentApi().getDepartments(UserSession.getToken(), UserSession.getCompanyId(),
				departmentId, new DepartmentListCallback(this, this, DepartmentListData.class));
	}
	
	/**
	 * 显示的标题
	 */
	@Override
	public String titleText() {
		// A value of -1, which is also the result of a missing extra, means the top level and
		// becomes null; the title is then the generic department label instead of the name extra.
		departmentId = getIntent().getIntExtra(EXTRA_DEPARTMENT_ID, -1);
		if(departmentId == -1) {
			departmentId = null;
		}
		departmentName = getIntent().getStringExtra(EXTRA_FIRST_NAME);
		return departmentId == null ? ResUtils.getString(R.string.department) : departmentName;
	}
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.tv_right_first_text:
			// The dot is cleared and marked read only when it is showing and the user is an admin;
			// the invite screen opens in either case.
			if(title_view.getDoteRight().getVisibility() == View.VISIBLE && UserSession.isAdmin()) {
				title_view.setRightTopDoteVisible(false);
				CompanyDotType.INVITE_DOTE.markRead();
			}
			openInviteActivity();
			break;
		}
	}
	private void openInviteActivity() {
		startActivityForResult(new Intent(this, UserInviteActivity.class), 24);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked, so any child returning 1 or 2 reloads the list. Both set
		// result 1 so the caller learns of the change, and 2 first clears the progress message.
		if(resultCode==1){
			loadDepartments();
			setResult(1);
		}
		if(resultCode==2){
			progressView.setMessage(null);
			loadDepartments();
			setResult(1);
		}
	}
	

	
	
}
