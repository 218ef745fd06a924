/*
 * Shows the user's unsubmitted receipts as checkable rows so they can choose which ones to submit
 * against a loan repayment. titleText reads the loan id, repayment date and amount from the
 * intent, and initNext builds the layout and calls loadReceipts. loadReceipts fills the header and
 * requests the receipt list through UnsubmitReceiptsCallback, which is handed this activity and
 * the progress view. The selection lives only on the row views: each row's selected flag marks a
 * choice and its tag holds the Receipt. toggleSelectAll, updateSumAmount, updateActionVisibility
 * and submitRepayment each rescan the children of receiptList to read it.
 */
package cn.weldato.lightning.activity;

import android.animation.LayoutTransition;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.Receipt;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.domain.protocol.UnSubmitReceiptListData;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.BaseEmptyView;
import cn.weldato.lightning.view.NewProgressView;
import cn.weldato.lightning.view.ReceiptItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: LoanRepaymentChooseReceiptActivity 
 * @Description: 贷款确认还款单据选择页
 *
 */
public class LoanRepaymentChooseReceiptActivity extends RightDragBackBaseActivity implements View.OnClickListener 
{
	/**
	 * Intent extra keys: the loan id is read as an int and the date and amount as strings, all in
	 * titleText.
	 */
	public static final String EXTRA_LOAN_ID = "INTENT_LOAN_ID";
	public static final String EXTRA_REPAY_DATE = "INTENT_REPAY_DATE";
	public static final String EXTRA_REPAY_AMOUNT = "INTENT_REPAY_AMOUNT";
	
	
	private LinearLayout receiptList;
	View reportListArea;
	private TextView repayDateView;
	private TextView repayAmountView;
	private TextView sumAmountView;
	private View actionView;
	
	/**
	 * Stays -1 when the loan id extra is missing; submitRepayment sends it as it is.
	 */
	private int		loanId;				//贷款id
	private String 	repayDate;			//还款日期
	private String 	repayAmount;		//还款金额
	
	NewProgressView progressView;
	BaseEmptyView emptyView;
	
	@Override
	public void initNext() 
	{
		// The select-all action starts hidden with the "select all" label; its clicks go through
		// SelectAllListener back to this activity.
		title_view.setRightTopFirstText(ResUtils.getString(R.string.select_all));
		title_view.setRightTopFirstTextVisibility(false);
		title_view.setRightTopFirstTextOnclickListener(new SelectAllListener(this));
		ViewGroup view = (ViewGroup) View.inflate(this, R.layout.activity_loan_choose_receipt, null);
		actionView = view.findViewById(R.id.ll_action);
		emptyView = (BaseEmptyView) view.findViewById(R.id.bev_emptyview);
		sumAmountView = (TextView) view.findViewById(R.id.tv_sum_amount);
		repayDateView = (TextView) view.findViewById(R.id.tv_repayment_date);
		repayAmountView = (TextView) view.findViewById(R.id.tv_repayment_amount);
		reportListArea = view.findViewById(R.id.ll_reporst_list_area);
		receiptList = (LinearLayout) view.findViewById(R.id.ll_receipt_list);
		// The repayment button is the only view routed to onClick, which turns it into
		// submitRepayment.
		view.findViewById(R.id.cpb_repayment).setOnClickListener(this);
		fl_content.addView(view);
		
		// The progress view is added after the content view and is also passed to the load and
		// submit callbacks so they can report through it.
		progressView = new NewProgressView(this);
		fl_content.addView(progressView);
		
		loadReceipts();
		
		// LayoutTransition.CHANGING is used only when SDK_INT is above 16. It animates size
		// changes in the inflated layout, such as the action bar switching between GONE and
		// VISIBLE.
		if(Build.VERSION.SDK_INT>16){
			LayoutTransition layoutTransition = new LayoutTransition();
			layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
			view.setLayoutTransition(layoutTransition);
		}
		
	}
	
	/**
	 * If every row is already selected, all rows are cleared; otherwise all rows are selected. The
	 * label then shows the opposite action, and the sum and action bar are refreshed from the new
	 * state. On an empty list isAllSelected is true, so no row changes and the label returns to
	 * "select all".
	 */
	final void toggleSelectAll()
	{
		boolean allSelected = isAllSelected();
		for (int i = 0; i < receiptList.getChildCount(); i++) 
		{
			View child = receiptList.getChildAt(i);
			child.setSelected(!allSelected);
		}
		title_view.setRightTopFirstText(allSelected?ResUtils.getString(R.string.select_all):ResUtils.getString(R.string.cancel_selectAll));
		updateSumAmount();
		updateActionVisibility();
	}
	
	
	private void loadReceipts()
	{
		// Header values come from the intent extras. The sum starts at ￥0.00 because no row is
		// selected yet.
		repayDateView.setText(repayDate);
		repayAmountView.setText("￥" + StringUtils.formatAmountString(repayAmount));
		sumAmountView.setText("￥0.00");
		
		//加载单据
		ApiClient.loanApi().getUnsubmitReceipts(new UnsubmitReceiptsCallback(this, progressView, UnSubmitReceiptListData.class));
	}
	
	/**
	 * The action bar stays visible only while at least one row is selected, so an empty list hides
	 * it.
	 */
	final void updateActionVisibility() 
	{
		boolean isHide = true;
		for (int i = 0; i < receiptList.getChildCount(); i++) 
		{
			View child = receiptList.getChildAt(i);
			if(child.isSelected())
			{
				isHide = false;
				break;
			}
		}
		actionView.setVisibility(isHide ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * Builds one checkable row. It keeps the Receipt as the view tag so the later scans can read
	 * its amount and id.
	 */
	final void addReceiptView(Receipt receipt) 
	{
		String imgUrl = receipt.image_path;
		String date = receipt.date;
		String title = receipt.number;
		String amount = receipt.amount;
		
		ReceiptItemView receiptItemView = new ReceiptItemView(this);
		receiptItemView.setCheckable(true);
		// The extra info slot shows the VAT amount only for invoices and is blank for other
		// receipts.
		String extraInfoText = receipt.isInvoice() ? receipt.vat_amount : "";
		receiptItemView.setData(extraInfoText, imgUrl, date, title, amount);
		receiptItemView.setTag(receipt);
		receiptList.addView(receiptItemView);
		
		// The checkbox and the row body get separate listeners: one toggles the selection, the
		// other opens the receipt.
		receiptItemView.getChecker().setOnClickListener(new ReceiptCheckListener(this, receiptItemView));
		receiptItemView.getItemView().setOnClickListener(new ReceiptClickListener(this, receipt));
	}
	
	/**
	 * Returns true for an empty list, because the loop never finds an unselected row.
	 */
	final boolean isAllSelected() 
	{
		boolean isAllSelected = true;
		for (int i = 0; i < receiptList.getChildCount(); i++) 
		{
			View child = receiptList.getChildAt(i);
			if(!child.isSelected())
			{
				isAllSelected = false;
				break;
			}
		}
		return isAllSelected;
	}
	
	/**
	 * Adds up the amounts of the selected rows, parsed as doubles. An amount that fails to parse,
	 * including null, is skipped by the empty catch. For example, selected rows "12.50", "7.5" and
	 * "abc" give 20.0, shown through formatAmount.
	 */
	final void updateSumAmount()
	{
		double sumValue = 0.00;
		for (int i = 0; i < receiptList.getChildCount(); i++) 
		{
			View child = receiptList.getChildAt(i);
			if(child.isSelected())
			{
				Object obj = child.getTag();
				if(obj != null && obj instanceof Receipt)
				{
					Receipt receipt = (Receipt)obj;
					try 
					{
						sumValue += Double.valueOf(receipt.amount);
					} 
					catch (Exception e) 
					{
					}
				}
			} 
		}
		sumAmountView.setText("￥" + StringUtils.formatAmount(sumValue));
	}

	@Override
	public String titleText() 
	{
		// Besides returning the title, this reads the extras that loadReceipts and submitRepayment
		// use. A missing loan id gives -1.
		loanId = getIntent().getIntExtra(EXTRA_LOAN_ID, -1);
		repayDate = getIntent().getStringExtra(EXTRA_REPAY_DATE);
		repayAmount = getIntent().getStringExtra(EXTRA_REPAY_AMOUNT);
		return ResUtils.getString(R.string.choose_receipt);
	}



	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.cpb_repayment:
				submitRepayment();
				break;
			default:
				break;
		}
		
	}
	/**
	 * Collects the ids of the selected rows and skips any id that Integer.valueOf rejects. If
	 * nothing is left, a prompt appears in the progress view and no request is sent. Otherwise
	 * submitLoanAction gets the loan id and the id list, with its other arguments fixed as written
	 * here.
	 */
	private void submitRepayment() 
	{
		List<Integer> ids = new ArrayList<Integer>();
		for (int j = 0, count = receiptList.getChildCount(); j < count; j++) 
		{
			View child = receiptList.getChildAt(j);
			if(child.isSelected())
			{
				Object obj = child.getTag();
				if(obj != null && obj instanceof Receipt)
				{
					Receipt receipt = (Receipt)obj;
					try 
					{
						ids.add(Integer.valueOf(receipt.id));
					} 
					catch (Exception e) 
					{
					}
				}
			}
		}
		
		if(ids.size() <= 0)
		{
			progressView.showMessage(ResUtils.getString(R.string.please_choose_one_receipt));
		}
		else
		{
			//提交还款请求
			ApiClient.loanApi().submitLoanAction(2, loanId, 12, null, null, null, ids, new SubmitRepaymentCallback(this, progressView, Response.class));
		}
	}
}
