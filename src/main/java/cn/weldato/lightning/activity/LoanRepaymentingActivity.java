/*
 * Shows a loan that is being repaid or is finished, with its amount, balance, reason, term,
 * repayment records and available actions. titleText reads the view type, id and state from the
 * intent and picks the title from the state. initNext binds the views and calls loadRepayment,
 * which sends getLoanDetail with a RepaymentCallback holding this activity and the progress view.
 * The activity is registered on the default EventBus from onCreate to onDestroy, and an event with
 * code 35 reloads the data. onClick opens LoanHistoryActivity with the logs field, but only once
 * that field is non-null.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.EventBusObject;
import cn.weldato.lightning.domain.protocol.LoanDetailData;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ActivityHelper;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: LoanRepaymentingActivity.java 
 * @Description: 贷款进入还款中状态页面
 *
 */
public class LoanRepaymentingActivity extends RightDragBackBaseActivity implements View.OnClickListener 
{
	/**
	 * Intent keys for the view type, the record id and the loan state; titleText reads all three
	 * as ints.
	 */
	public static final String EXTRA_VIEW = "INTENT_VIEW";
	public static final String EXTRA_ID = "INTENT_ID";
	public static final String EXTRA_STATE = "INTENT_STATE";
	
	
	LinearLayout repayLogArea;
	TextView amountView;
	TextView repayTermView;
	TextView balanceView;
	TextView loanReasonView;
	LinearLayout actionLayout;
	NewProgressView progressView;
	private LinearLayout repayLogLayout;
	
	int viewType;
	int repayId;
	int state;
	/**
	 * History list handed to LoanHistoryActivity; this class never assigns it, so the history row
	 * does nothing while it is null.
	 */
	ArrayList<LoanDetailData.LoanDetail.Log> logs;
	
	@Override
	protected void init() 
	{
		super.init();
		ActivityHelper.addActivity(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Registered right after super.onCreate and unregistered in onDestroy, so events reach
		// this page only while it exists.
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * EventBus calls this on the main thread for each posted EventBusObject. Only code 35 is
	 * handled, by reloading the detail; all other codes are ignored.
	 */
	public void onEventMainThread(EventBusObject busObject)
	{
		switch (busObject.eventCode) 
		{
			case 35:
				loadRepayment();
				break;
		}
	}
	
	@Override
	public void initNext() 
	{
		View view = View.inflate(this, R.layout.activity_loan_repaymenting, null);
		amountView = (TextView) view.findViewById(R.id.tv_amount);
		balanceView = (TextView) view.findViewById(R.id.tv_balance);
		loanReasonView = (TextView) view.findViewById(R.id.tv_loan_reason);
		repayTermView = (TextView) view.findViewById(R.id.tv_repayment_term);
		repayLogLayout = (LinearLayout) view.findViewById(R.id.ll_repayment_log);
		repayLogArea = (LinearLayout) view.findViewById(R.id.ll_repayment_log_area);
		view.findViewById(R.id.ll_show_history).setOnClickListener(this);
		actionLayout = (LinearLayout) view.findViewById(R.id.ll_action);
		fl_content.addView(view);
		
		progressView = new NewProgressView(this);
		fl_content.addView(progressView);
		
		loadRepayment();
	}
	
	/**
	 * Uses the viewType and repayId read in titleText; the callback fills the views, actions and
	 * repayment records.
	 */
	private void loadRepayment() 
	{
		//请求网络获取数据
		ApiClient.loanApi().getLoanDetail(viewType, repayId,	new RepaymentCallback(this, progressView, LoanDetailData.class));
	}

	/**
	 * Clears old buttons and adds one per Action, each with a listener that carries its Action.
	 */
	final void showActions(List<LoanDetailData.LoanDetail.Action> actions) 
	{
		actionLayout.removeAllViews();
		for (final LoanDetailData.LoanDetail.Action action : actions) 
		{
			View actionView = StringUtils.addActionButton(actionLayout, action.name, action.intent);
			actionView.setOnClickListener(new RepayActionClickListener(this, action));
		}
	}
	
	/**
	 * Clears old rows, then adds one row per repayment record, in list order.
	 */
	final void showRepayLogs(List<LoanDetailData.LoanDetail.RepayLog> repayLogs) 
	{
		repayLogLayout.removeAllViews();
		for (final LoanDetailData.LoanDetail.RepayLog repayLog : repayLogs) 
		{
			addRepayLogView(repayLog.state_name, repayLog.start, repayLog.finish, repayLog.amount, repayLog.id);
		}
	}

	/**
	 * 添加还款log视图
	 * @param state    状态
	 * @param start    开始时间
	 * @param finish    结束时间
	 * @param amount    金额
	 */
	private void addRepayLogView(String state, String start, String finish, String amount, final int id) 
	{
		// Chooses the date to show: if only start is set, it shows start; if finish is set, it
		// shows finish even when start is set; if both are empty, the date view is hidden.
		View v = View.inflate(this, R.layout.view_repayment_log, null);
		TextView dateView = (TextView) v.findViewById(R.id.tv_date);
		TextView stateView = (TextView) v.findViewById(R.id.tv_state);
		TextView amountView = (TextView) v.findViewById(R.id.tv_amount);
		boolean isStartEmpty = TextUtils.isEmpty(start);
		boolean isFinishEmpty = TextUtils.isEmpty(finish);
		if(!isStartEmpty && isFinishEmpty)
		{
			dateView.setText(start);
		}
		else
		{
			dateView.setText(finish);
			if(isStartEmpty && isFinishEmpty)
			{
				//隐藏时间
				dateView.setVisibility(View.GONE);
			}
		}
		stateView.setText(state);
		// The amount is formatted through formatAmountString and prefixed with the yuan sign.
		amountView.setText("￥" + StringUtils.formatAmountString(amount));
		repayLogLayout.addView(v);
		// Each row's listener keeps the record id, so a tap acts on that record.
		v.setOnClickListener(new RepayLogClickListener(this, id));
	}
	
	@Override
	public String titleText() 
	{
		// If any of the three extras is missing (-1), finish() is called, but the method still
		// goes on and returns a title.
		viewType = getIntent().getIntExtra(EXTRA_VIEW, -1);
		repayId = getIntent().getIntExtra(EXTRA_ID, -1);
		state = getIntent().getIntExtra(EXTRA_STATE, -1);
		if(!(viewType != -1 && repayId != -1 && state != -1))
		{
			finish();
		}
		String title = ResUtils.getString(R.string.repaymenting);
		// State 5 uses already_finished; state 4 and every other value use repaymenting.
		switch (state) 
		{
			case 5:
				title = ResUtils.getString(R.string.already_finished);
				break;
			case 4:
				title = ResUtils.getString(R.string.repaymenting);
				break;
			default:
				title = ResUtils.getString(R.string.repaymenting);
				break;
		}
		return title;
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.ll_show_history:
				if(logs != null)
				{
					// The logs list goes into the intent as a Serializable ArrayList under
					// "INTENT_LOGS".
					Intent intent = new Intent(this, LoanHistoryActivity.class);
					intent.putExtra("INTENT_LOGS", logs);
					startActivity(intent);
				}
				break;
			default:
				break;
		}
	}
}
