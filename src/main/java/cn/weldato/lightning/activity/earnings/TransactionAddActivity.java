/*
 * Shows one receipt entry of an income record in one of two modes. With no Receive extra it is a
 * blank form for entering an amount and a date and saving them; with one it is a read-only view of
 * that entry that offers deletion. titleText reads the extras, and setupView then hides the parent
 * form's unrelated rows and fills the rest. The listeners it installs call back into
 * pickIncomeTime, save and deleteReceive. isEditable exposes the mode with the same receive ==
 * null test that setupView uses.
 */
package cn.weldato.lightning.activity.earnings;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.domain.protocol.ReceiveListData;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.domain.protocol.UnIncomeDetailData;
import cn.weldato.lightning.filter.AmountInputFilter;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ActivityHelper;
import cn.weldato.lightning.utils.PickerUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.buttons.StokeGreenButton;

import java.util.TimeZone;

/**
 *           description: 账目流水新建界面
 */
public class TransactionAddActivity extends EarningBaseActivity {

	public static final String EXTRA_INCOME_ID = "INTENT_INCOME_ID";

	public static final String EXTRA_DATA = "INTENT_DATA";

	public static final String EXTRA_VIEW = "INTENT_VIEW";

	public static final String EXTRA_STATE = "INTENT_STATE";

	public static final String EXTRA_UNINCOME_DATA = "INTENT_UNINCOME_DATA";

	/**
	 * Holds -1 when the extra is missing; that value is passed unchanged when a new entry is
	 * saved.
	 */
	private int incomeId;

	private ReceiveListData.Receive receive;

	private int viewType;

	private int state;

	UnIncomeDetailData.UnIncomeDetail unIncomeDetail;

	TextView timeText;

	private EditText amountEdit;

	@Override
	protected void init() {
		super.init();
		ActivityHelper.init(this);
	}


	@Override
	public String titleText() {
		incomeId = getIntent().getIntExtra(EXTRA_INCOME_ID, -1);
		viewType = getIntent().getIntExtra(EXTRA_VIEW, -1);
		state = getIntent().getIntExtra(EXTRA_STATE, -1);
		receive = (ReceiveListData.Receive) getIntent().getSerializableExtra(EXTRA_DATA);
		unIncomeDetail = (UnIncomeDetailData.UnIncomeDetail) getIntent().getSerializableExtra(EXTRA_UNINCOME_DATA);
		return ResUtils.getString(R.string.new_shoukuan_jilu);
	}

	@Override
	protected void setupView() {
		fl_content.findViewById(R.id.rl_income_time_area).setVisibility(View.VISIBLE);
		fl_content.findViewById(R.id.ll_income_amount).setVisibility(View.VISIBLE);
		fl_content.findViewById(R.id.ll_invoice_total_amount).setVisibility(View.GONE);
		fl_content.findViewById(R.id.rl_project_area).setVisibility(View.GONE);
		fl_content.findViewById(R.id.rl_invoice_content_area).setVisibility(View.GONE);
		fl_content.findViewById(R.id.ll_yingshou_total_amount).setVisibility(View.GONE);
		fl_content.findViewById(R.id.ll_cutomer_info).setVisibility(View.GONE);

		fl_content.findViewById(R.id.rl_income_time).setOnClickListener(new IncomeTimeClickListener(this));
		timeText = (TextView) fl_content.findViewById(R.id.tv_income_time);
		// Defaults the date to today in the device time zone, formatted by date4j as a four-digit
		// year, month and day joined by hyphens; pickIncomeTime parses this same text back.
		timeText.setText(hirondelle.date4j.DateTime.today(TimeZone.getDefault()).format("YYYY-MM-DD"));

		amountEdit = (EditText) fl_content.findViewById(R.id.et_income_amount);
		// AmountInputFilter restricts what can be typed, so save only has to check that the result
		// is non-empty.
		amountEdit.setFilters(new InputFilter[]{new AmountInputFilter()});
		if(receive == null){
			bottomArea.setVisibility(View.VISIBLE);
			attachmentArea.setVisibility(View.VISIBLE);

			StringUtils.addButton(bottomArea, ResUtils.getString(R.string.save), StokeGreenButton.ButtonStyle.PURPLEREVERSE).setOnClickListener(new SaveClickListener(this));
		}else{
			// Viewing an existing entry: the amount field and the date row are disabled and the
			// add-attachment row is hidden, so nothing can be changed.
			amountEdit.setEnabled(false);
			amountEdit.setText(receive.amount);
			timeText.setText(receive.receive_time);
			fl_content.findViewById(R.id.rl_income_time).setEnabled(false);
			fl_content.findViewById(R.id.ll_add_attach).setVisibility(View.GONE);
			// The attachment area appears only when the entry has at least one attachment; a null
			// list is still tolerated when copying below.
			if(receive.attachments != null && receive.attachments.size() > 0){
				attachmentArea.setVisibility(View.VISIBLE);
			}else{
				attachmentArea.setVisibility(View.GONE);
			}
			if(receive.attachments != null){
				attachments.addAll(receive.attachments);
			}
			attachmentAdapter.notifyDataSetChanged();
			// Only an admin or cashier, with view type 1 and state 2, gets the bottom area shown
			// here; the delete button is added in every read-only case but sits inside that area.
			if((UserSession.getUserInfo().isAdmin() || UserSession.getUserInfo().isCashier()) && viewType == 1 && state == 2){
				bottomArea.setVisibility(View.VISIBLE);
			}
			fl_content.findViewById(R.id.tv_jiantou_5).setVisibility(View.GONE);
			StringUtils.addButton(bottomArea, ResUtils.getString(R.string.delete), StokeGreenButton.ButtonStyle.GRAY).setOnClickListener(new DeleteClickListener(this));
		}

	}


	final void deleteReceive() {
		ApiClient.incomeService().deleteReceive(receive.id, new DeleteReceiveCallback(this, progressView, Response.class));
	}


	void save(Integer reconciliationId) {
		String realAmount = amountEdit.getText().toString();
		String incomeTime = timeText.getText().toString();
		// An empty amount or an empty date stops the save with a message, and no request is sent.
		if(TextUtils.isEmpty(realAmount)){
			progressView.showMessage(ResUtils.getString(R.string.please_input_income_amount));
			return;
		}
		if(TextUtils.isEmpty(incomeTime)){
			progressView.showMessage(ResUtils.getString(R.string.please_input_receive_time));
			return;
		}

		// reconciliationId is boxed and forwarded without a check, so it may be null as far as
		// this method is concerned; the attachments are taken from the base class's special and
		// normal invoice lists at this moment.
		ApiClient.incomeService().addReceive(reconciliationId, incomeId, realAmount, incomeTime, getSpecialInvoiceAttachments(), getNormalInvoiceAttachments(), new SaveReceiveCallback(this, progressView, Response.class));
	}

	final void pickIncomeTime() {
		String text = timeText.getText().toString();
		// Parses the date currently shown, either today's default or a previously picked date; in
		// read-only mode the row that triggers this is disabled.
		hirondelle.date4j.DateTime dateTime = new hirondelle.date4j.DateTime(text);
		// The month is passed as getMonth()-1, so a date in month 3 opens the picker at 2, a
		// zero-based month.
		PickerUtils.showDatePicker(this, dateTime.getYear(), dateTime.getMonth()-1, dateTime.getDay(), fl_content, new DatePickedCallback(this));
	}

	@Override
	protected boolean isEditable(){
		return receive == null;
	}

}
