/*
 * Shows the company page: a company name, settings entries that each open their own screen, and a
 * more menu whose one entry logs out of the company. initView inflates the content, looks up the
 * views and adds a tip and a progress view; initData then calls loadData, which calls
 * requestCompanyInfo to hide the content and ask ApiClient for the company's info through a
 * CompanyInfoCallback. Events update the auto confirm text and the company name, or set the flush
 * flags that refreshIfNeeded reads while the page is visible. A result code of 1 from the subject,
 * project, invite or user screens loads the info again.
 */
package cn.weldato.lightning.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.activity.AutoConfirmActivity;
import cn.weldato.lightning.activity.ExtraActivity;
import cn.weldato.lightning.activity.FlowerChartListActivity;
import cn.weldato.lightning.activity.ProjectActivity;
import cn.weldato.lightning.activity.SQTBoundActivity;
import cn.weldato.lightning.activity.SubjectActivity;
import cn.weldato.lightning.activity.SubmitDayActivity;
import cn.weldato.lightning.activity.UserDepartmentActivity;
import cn.weldato.lightning.activity.UserInviteActivity;
import cn.weldato.lightning.activity.VatInfoActivity;
import cn.weldato.lightning.base.HomePageBottomBaseFragment;
import cn.weldato.lightning.config.CompanyDotType;
import cn.weldato.lightning.domain.eventobj.CompanyNameChange;
import cn.weldato.lightning.domain.eventobj.IsAutoConfirmOpen;
import cn.weldato.lightning.domain.eventobj.PageFlushObj;
import cn.weldato.lightning.domain.protocol.CompanyInfo;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ContactChooserUtils;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.KefuUtils;
import cn.weldato.lightning.utils.ToastUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.TipHelper;
import cn.weldato.lightning.view.HorzItemView;
import cn.weldato.lightning.view.NewProgressView;

import java.util.LinkedHashMap;

/**
 * 企业
 *
 */
public class CompanyFragment extends HomePageBottomBaseFragment implements View.OnClickListener {

	/**
	 * Created in initView and handed to every CompanyInfoCallback; it is added after the content
	 * view.
	 */
	NewProgressView progressView;
	private View placeholderView;
	/**
	 * Null until setAutoConfirmState runs; while it is empty toAutoConfirm does nothing.
	 */
	private String autoConfirmState;

	TextView companyNameView;
	TextView bindCodeView;
	private HorzItemView contactKefuItem;
	private HorzItemView helpItem;
	private HorzItemView inviteUserItem;


	/**
	 * Maps the event's flag to the same "1" and "0" codes that autoConfirmDefault uses.
	 */
	public void onEvent(IsAutoConfirmOpen event) {
		setAutoConfirmState(event.isOpen ? "1" : "0");
	}

	/**
	 * Only events whose identify is 9 are handled; the flags are stored first so refreshIfNeeded
	 * reads the new shouldFlush.
	 */
	public void onEvent(PageFlushObj event) {
		if (event.identify == 9) {
			setDeleteLast(event.isDeleteLast);
			setShouldFlush(event.isShouldFlush);
			refreshIfNeeded();
		}
	}

	/**
	 * companyNameView stays null until initView runs findCompanyViews, so an earlier event is
	 * dropped.
	 */
	public void onEvent(CompanyNameChange event) {
		if (companyNameView != null) {
			companyNameView.setText(event.getCompanyName());
		}
	}

	/**
	 * A page shown again catches up on a flush that was asked for while it was hidden.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		refreshIfNeeded();
	}
	
	/**
	 * A hidden page keeps the flag set, so the request waits until it is shown.
	 */
	private void refreshIfNeeded() {
		if(!isHidden() && shouldFlush()) {
			// The flag is cleared before the request, so a second call while the request is
			// pending does not start another.
			setShouldFlush(false);
			requestCompanyInfo();
		}
	}
	
	/**
	 * Neither this nor boundCode is assigned within this class; their values reach VatInfoActivity
	 * as the INTENT_APP_QRCODE and INTENT_BOUND_CODE extras.
	 */
	String appQrcode;
	View contentView;
	
	@Override
	public String getPageTitle() {
		return "企业页面";
	}

	/**
	 * The title bar's right button opens the more menu, and companyLayout's listener set here
	 * stays in place across pauses, unlike the entries wired in onResume.
	 */
	@Override
	public void initView() {
		titleBar.setRightTopFirstButtonImageResource(R.drawable.icon_more);
		titleBar.setRightTopFirstButtonOnclickListener(this);
		
		titleBar.getTitleView().setTitle(ResUtils.getString(R.string.company));
		
		// Inflated with no parent and added to the container, which the later lookups then search.
		contentView = View.inflate(getActivity(), R.layout.fragment_company_content, null);
		contentContainer.addView(contentView);
		
		contentContainer.setBackgroundColor(ResUtils.getColor(R.color.dividerbackground));
		
		companyLayout = contentView.findViewById(R.id.ll_company_name);
		companyLayout.setOnClickListener(this);
		userManageItem = (HorzItemView) contentView.findViewById(R.id.ll_user_manage);
		flowerChartItem = (HorzItemView) contentView.findViewById(R.id.ll_flower_chart);
		extraItem = (HorzItemView) contentView.findViewById(R.id.ll_extra);
		listArea4 = contentView.findViewById(R.id.ll_list_area_4);
		listArea6 = contentView.findViewById(R.id.ll_list_area_6);
		listArea2 = contentView.findViewById(R.id.ll_list_area_2);
		projectItem = (HorzItemView) contentView.findViewById(R.id.ll_project);
		subjectItem = (HorzItemView) contentView.findViewById(R.id.ll_subject);
    	inviteUserItem = (HorzItemView) contentView.findViewById(R.id.ll_invite_user);
		contactKefuItem = (HorzItemView) contentView.findViewById(R.id.ll_contact_kefu);
    	submitDayItem = (HorzItemView) contentView.findViewById(R.id.ll_submitday);
		autoConfirmItem = (HorzItemView) contentView.findViewById(R.id.ll_auto_confirm_amount);
		helpItem = (HorzItemView) contentView.findViewById(R.id.ll_help);
		// Searches contentContainer, so it must run after contentView has been added to it.
		findCompanyViews();
		
		// The tip is shown over the container and is dismissed each time requestCompanyInfo runs.
		tipHelper = ToastUtils.createTip("TIP_CACHE_KEY_COMPANY_USER_MANAGE", getResources().getString(R.string.tip_cache_key_company_user_manage), contentContainer, contentContainer, TipHelper.Position.UP);
		// Added last, after the content view.
		progressView = new NewProgressView(getActivity());
		contentContainer.addView(progressView);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		userManageItem.setOnClickListener(this);
		flowerChartItem.setOnClickListener(this);
		extraItem.setOnClickListener(this);
		projectItem.setOnClickListener(this);
		subjectItem.setOnClickListener(this);
		submitDayItem.setOnClickListener(this);
		autoConfirmItem.setOnClickListener(this);
		inviteUserItem.setOnClickListener(this);
		helpItem.setOnClickListener(this);
		contactKefuItem.setOnClickListener(this);
		// The name may scroll as a marquee while resumed; onPause switches back to an end
		// ellipsis.
		companyNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		userManageItem.setOnClickListener(null);
		flowerChartItem.setOnClickListener(null);
		extraItem.setOnClickListener(null);
		projectItem.setOnClickListener(null);
		subjectItem.setOnClickListener(null);
		submitDayItem.setOnClickListener(null);
		autoConfirmItem.setOnClickListener(null);
		inviteUserItem.setOnClickListener(null);
		helpItem.setOnClickListener(null);
		contactKefuItem.setOnClickListener(null);
		companyNameView.setEllipsize(TextUtils.TruncateAt.END);
	}
	String boundCode;
	HorzItemView userManageItem;
	HorzItemView flowerChartItem;
	HorzItemView extraItem;
	View listArea4;
	View listArea6;
	View listArea2;
	HorzItemView projectItem;
	HorzItemView subjectItem;
	HorzItemView submitDayItem;
	
	/**
	 * Both views come from the inflated company layout, so this must follow its addView.
	 */
	private void findCompanyViews() {
		companyNameView = (TextView) contentContainer.findViewById(R.id.tv_company_name);
		bindCodeView = (TextView) contentContainer.findViewById(R.id.tv_bind_code);
	}

	
	/** The page loads the company's info once it is set up; the home page only adds it. */
	@Override
	public void initData() {
		loadData();
	}

	@Override
	public void loadData() {
		requestCompanyInfo();
	}
	
	/**
	 * The content is hidden while the request runs, and nothing in this class makes it visible
	 * again; the callback gets this fragment, the progress view and CompanyInfo.class.
	 */
	private void requestCompanyInfo() {
		// tipHelper is null until initView creates it.
		if(tipHelper != null) {
			tipHelper.dismiss();
		}
		contentView.setVisibility(View.INVISIBLE);
		ApiClient.getInstance().getCompanyInfo(UserSession.getUserId(), UserSession.getCompanyId(), new CompanyInfoCallback(this, progressView, CompanyInfo.class));
	}

	/**
	 * Stores the code that toAutoConfirm forwards and updates the entry's second text.
	 */
	private void setAutoConfirmState(String state) {
		autoConfirmState = state;
		// "1" shows the enabled text; any other value, "0" included, shows the disabled text.
		autoConfirmItem.setSecondText("1".equals(state) ? ResUtils.getString(R.string.already_enable) : ResUtils.getString(R.string.already_disable));
	}

	/**
	 * autoConfirmState
	 * 1为开启 0为关闭
	 */
	String autoConfirmDefault = "0";
	View companyLayout;
	HorzItemView autoConfirmItem;
	private TipHelper tipHelper;

	/**
	 * Dispatches on the view id; request codes 2 (invite and user management), 4 (subject) and 5
	 * (project) are the ones onActivityResult answers.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_auto_confirm_amount:
			toAutoConfirm();
			break;
		case R.id.ll_company_name: {
			Intent intent = new Intent(getActivity(), VatInfoActivity.class);
			intent.putExtra("INTENT_APP_QRCODE", appQrcode);
			intent.putExtra("INTENT_BOUND_CODE", boundCode);
			startActivity(intent);
			break;
		}
		case R.id.ll_subject:
			toSubject();
			break;
		case R.id.ll_project:
			toProject();
			break;
		case R.id.ll_user_manage:
			// The dot is cleared and marked read only for an admin; for other users it stays
			// visible, and the entry still opens.
			if(userManageItem.isDoteVisible() && UserSession.isAdmin()) {
				userManageItem.setDoteVisible(false);
				CompanyDotType.USER_MANAGE_DOTE.markRead();
			}
			toUserManage();
			break;
		case R.id.ll_invite_user:
			// Shares request code 2 with user management, so either one returning 1 reloads the
			// info.
			startActivityForResult(new Intent(getActivity(), UserInviteActivity.class), 2);
			break;
		case R.id.ll_flower_chart:
			if(flowerChartItem.isDoteVisible() && UserSession.isAdmin()) {
				flowerChartItem.setDoteVisible(false);
				CompanyDotType.FLOWER_CHART_DOTE.markRead();
			}
			toFlowerChart();
			break;
		case R.id.ll_help:
			KefuUtils.getInstance(getActivity()).openHelp();
			break;
		case R.id.ll_contact_kefu:
			KefuUtils.getInstance(getActivity()).contactKefu();
			break;
		case R.id.ll_extra:
			if(extraItem.isDoteVisible() && UserSession.isAdmin()) {
				extraItem.setDoteVisible(false);
				CompanyDotType.EXTRA_DOTE.markRead();
			}
			toExtra();
			break;
		case R.id.ll_submitday:
			startActivity(new Intent(getActivity(), SubmitDayActivity.class));
			break;
		// The title bar's right top button, whose listener initView sets.
		case R.id.iv_right_first:
			showMoreMenu();
			break;
		default:
			break;
		}
	}
	
	private void toExtra() {
		startActivity(new Intent(getActivity(), ExtraActivity.class));
	}
	
	@SuppressWarnings("unused")
	private void toSqtBound() {
		startActivity(new Intent(getActivity(), SQTBoundActivity.class));
	}
	
	/**
	 * One entry, logout of the company; the LinkedHashMap keeps menu entries in insertion order,
	 * and the menu is anchored to the right top button.
	 */
	private void showMoreMenu() {
		LinkedHashMap<String, View.OnClickListener> menusArr = new LinkedHashMap<String, View.OnClickListener>();
		menusArr.put(ResUtils.getString(R.string.xml_logout_company), new LogoutCompanyAction(this));
		ContactChooserUtils.showMenu(menusArr, titleBar.getRightTopFirstButton());
	}
	
	private void toAutoConfirm() {
		// Before any state has arrived the tap does nothing, since only setAutoConfirmState fills
		// autoConfirmState.
		if (!TextUtils.isEmpty(autoConfirmState)) {
			Intent intent = new Intent(getActivity(), AutoConfirmActivity.class);
			// Passes the "1" or "0" code as the auto_confirm extra.
			intent.putExtra("auto_confirm", autoConfirmState);
			startActivity(intent);
		}
	}
	
	private void toSubject() {
		startActivityForResult(new Intent(getActivity(), SubjectActivity.class), 4);
	}
	
	private void toProject() {
		startActivityForResult(new Intent(getActivity(), ProjectActivity.class), 5);
	}

	/**
	 * Asks for confirmation with the two strings; LogoutConfirmListener receives this fragment.
	 */
	final void showLogoutCompanyDialog() {
		DialogUtils.showConfirmDialog(ResUtils.getString(R.string.logout_company_dialog_tip), ResUtils.getString(R.string.sure_to_logout_company), context, new LogoutConfirmListener(this));
	}

	private void toFlowerChart() {
		startActivity(new Intent(context, FlowerChartListActivity.class));
	}
	// 管理用户
	private void toUserManage() {
		Intent intent = new Intent(context, UserDepartmentActivity.class);
		intent.putExtra("INTENT_FIRST_NAME", UserSession.getOrganizationName()); // 部门名字：组织架构名字
		startActivityForResult(intent, 2);
	}

	/**
	 * Only result code 1 triggers a reload, so RESULT_OK (-1) is ignored. For example, the subject
	 * screen finishing with 1 arrives as request 4 and calls requestCompanyInfo again.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == 1) {
			switch (requestCode) {
				case 5:
				case 4:
				case 2:
					requestCompanyInfo();
					break;
				default:
					break;
			}
		}
	}
}
