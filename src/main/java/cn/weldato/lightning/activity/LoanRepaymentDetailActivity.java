/*
 * Shows the details of one repayment: its amounts, reason, term, receipts, processing logs and the
 * actions available on it. titleText reads the view type, repayment id, loan-direction flag and an
 * optional title from the intent. initNext inflates activity_loan_detail, binds its views and
 * calls loadDetail, which sends getRepaymentDetail with a LoanDetailCallback holding this activity
 * and the progress view. The views and the helpers showLogs, showActions and addReceiptItem are
 * package-visible, so classes in this package, such as that callback, can fill the page.
 */
package cn.weldato.lightning.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.Action;
import cn.weldato.lightning.domain.protocol.LoanReportListData;
import cn.weldato.lightning.domain.protocol.Log;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ActivityHelper;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.DetailItemView;
import cn.weldato.lightning.view.LogItemView;
import cn.weldato.lightning.view.NewProgressView;

import java.util.List;

/**
 * @ClassName: LoanRepaymentDetailActivity 
 * @Description: 还款明细页
 *
 */
public class LoanRepaymentDetailActivity extends RightDragBackBaseActivity  
{
	/**  页面标记  */
	public static final String EXTRA_VIEW = "INTENT_VIEW";
	/**  请求id  */
	public static final String EXTRA_REPAY_ID = "INTENT_REPAY_ID";
	/**  是否是收入贷款  */
	public static final String EXTRA_IS_LOAN_IN = "INTENT_IS_LOAN_IN";
	/**  抬头  */
	public static final String EXTRA_TITLE = "INTENT_TITLE";
	
	/**
	 * Package-visible views that this class only looks up; code elsewhere in the package sets
	 * their content.
	 */
	View loanArea;
	View centerArea;
	LinearLayout actionLayout;
	private LinearLayout logsLayout;
	private View logsArea;
	View lendDetailView;
	View reportListArea;
	private LinearLayout reportList;
	TextView realNameView;
	TextView loanAmountView;
	TextView loanExtraAmountView;
	TextView loanReasonView;
	TextView repayTermView;
	TextView repayDateView;
	TextView repayAmountView;
	TextView totalView;
	NewProgressView progressView;
	
	/**
	 * Both stay -1 when their extras are missing and are passed straight to getRepaymentDetail.
	 */
	int viewType;	//页面标记
	int repayId;	//请求id
	/**
	 * Defaults to true both here and in getBooleanExtra when the extra is absent.
	 */
	boolean isLoanIn = true;	//是否是收入贷款
	
	
	@Override
	protected void init() 
	{
		super.init();
		
		// The base init runs first, then this instance is registered with ActivityHelper.
		ActivityHelper.addActivity(this);
	}

	@Override
	public void initNext() 
	{
		View view = View.inflate(this, R.layout.activity_loan_detail, null);
		repayDateView = (TextView) view.findViewById(R.id.tv_repayment_date);
		repayAmountView = (TextView) view.findViewById(R.id.tv_repayment_amount);
		reportListArea = view.findViewById(R.id.ll_reporst_list_area);
		reportList = (LinearLayout) view.findViewById(R.id.ll_report_list);
		actionLayout = (LinearLayout) view.findViewById(R.id.ll_action);
		lendDetailView = view.findViewById(R.id.ll_show_lend_detail);
		loanAmountView = (TextView) view.findViewById(R.id.tv_loan_amount);
		loanExtraAmountView = (TextView) view.findViewById(R.id.tv_loan_extra_amount);
		loanReasonView = (TextView) view.findViewById(R.id.tv_loan_reason);
		repayTermView = (TextView) view.findViewById(R.id.tv_repayment_term);
		totalView = (TextView) view.findViewById(R.id.tv_total);
		realNameView = (TextView) view.findViewById(R.id.tv_realname);
		loanArea = view.findViewById(R.id.ll_loan);
		centerArea = view.findViewById(R.id.ll_center_area);
		logsArea = view.findViewById(R.id.ll_logs_area);
		logsLayout = (LinearLayout) view.findViewById(R.id.ll_logs);
		fl_content.addView(view);
		
		progressView = new NewProgressView(this);
		fl_content.addView(progressView);
		
		loadDetail();
	}
	
	
	/**
	 * The request reads repayId and viewType, which titleText sets from the intent.
	 */
	private void loadDetail() 
	{
		//请求网络获取数据
		ApiClient.loanApi().getRepaymentDetail(repayId, viewType, new LoanDetailCallback(this, progressView, LoanReportListData.class));
	}

	/**
	 * Rebuilds the log section from scratch: the section is hidden when the list is empty, and old
	 * rows are removed first so repeated calls don't add duplicates. logs must not be null, since
	 * size() is called on it. Each row hides its image and gets a null image URL.
	 */
	final void showLogs(List<Log> logs)
	{
		logsArea.setVisibility(logs.size() > 0 ? View.VISIBLE : View.GONE);
		logsLayout.removeAllViews();
		for (Log log : logs) 
		{
			LogItemView logItemView = new LogItemView(this);
			logItemView.setShowImage(false);
			String realName = log.realname;
			String tipText = log.action;
			String imageUrl = null;
			String startTime = log.start;
			String finishTime = log.finish;
			logItemView.setData(realName, tipText, imageUrl, startTime, finishTime);
			logsLayout.addView(logItemView);
		}
	}
	
	/**
	 * Clears the old buttons, then adds one button per Action. Each listener receives the page
	 * state and its own Action.
	 */
	final void showActions(final int state, List<Action> actions)
	{
		actionLayout.removeAllViews();
		for (final Action action : actions) 
		{
			View actionView = StringUtils.addActionButton(actionLayout, action.name, action.intent);
			actionView.setOnClickListener(new ActionClickListener(this, state, action));
		}
	}

	/**
	 * 添加单据项视图
	 */
	final DetailItemView addReceiptItem(int displayTipText, boolean isLoanOut, String tipText, int state, String billingTime, String amount, 
			int invoiceCount, String departmentName, String chargeName, boolean tipVisibale)
	{
		// Appends a receipt row and returns it so the caller can adjust it further. The invoice
		// count is joined with the piece_receipt string, so 3 becomes "3" followed by that suffix.
		// The null arguments leave those slots of setData empty.
		DetailItemView reportItemView = new DetailItemView(this);
		reportItemView.setDividerColor(ResUtils.getColor(R.color.dividerColor));
		reportItemView.setData(null, isLoanOut, tipText, state, departmentName, null, chargeName, billingTime, null, amount, invoiceCount+ResUtils.getString(R.string.piece_receipt), tipVisibale);
		reportList.addView(reportItemView);
		return reportItemView;
	}

	/**
	 * Reads the intent extras used by loadDetail. The title falls back to repayment_detail when
	 * the extra is null or empty.
	 */
	@Override
	public String titleText() 
	{
		viewType = getIntent().getIntExtra(EXTRA_VIEW, -1);
		repayId = getIntent().getIntExtra(EXTRA_REPAY_ID, -1);
		isLoanIn = getIntent().getBooleanExtra(EXTRA_IS_LOAN_IN, true);
		String title = getIntent().getStringExtra(EXTRA_TITLE);
		return TextUtils.isEmpty(title) ? ResUtils.getString(R.string.repayment_detail) : title;
	}
}
