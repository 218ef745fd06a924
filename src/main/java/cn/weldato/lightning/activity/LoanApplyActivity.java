/*
 * Shows a loan application form with amount, reason and repayment date, either editable or
 * read-only depending on the view type in the launching intent. titleText copies the intent extras
 * into fields, and initNext builds the views and calls showLoanInfo, which fills the form from
 * those fields, switches editing on or off and, for state 1, asks the server for the loan detail.
 * Tapping submit checks the fields and sends them through ApiClient with a callback. Tapping the
 * date row opens a picker that writes its result back into dateText.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.LoanDetailData;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.filter.AmountInputFilter;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.ActivityHelper;
import cn.weldato.lightning.utils.ContactChooserUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

import hirondelle.date4j.DateTime;

import java.util.List;
import java.util.TimeZone;

public class LoanApplyActivity extends RightDragBackBaseActivity implements View.OnClickListener {

    NewProgressView progressView;

    /**
     * 还款时间选择
     */
    TextView dateText;

    private EditText reasonEdit, amountEdit;

    private String amount, reason, expireTime;

    private View dateLayout, arrowView;

    /**
     * -1 means no id was supplied; submit sends null in its place rather than -1.
     */
    int id = -1;

    public static final String EXTRA_AMOUNT = "INTENT_AMOUNT", EXTRA_REASON = "INTENT_REASON",
            EXTRA_EXPIRE_TIME = "INTENT_EXPIRE_TIME", EXTRA_ID = "INTENT_ID", EXTRA_VIEW = "INTENT_VIEW",
            EXTRA_STATE = "INTENT_STATE";

    /**
     * 2: editable
     */
    int viewType;

    private int state;

    LinearLayout actionArea;

    @Override
    protected void init() {
        super.init();
        ActivityHelper.setup(this);
    }

    @Override
    public void initNext() {
        title_view.setRightTopFirstTextVisibility(true);
        title_view.setRightTopFirstText(ResUtils.getString(R.string.apply_instro) + "?");
        title_view.setRightTopFirstTextOnclickListener(new ApplyInstructionClickListener(this));
        fl_content.addView(View.inflate(this, R.layout.activity_loan_apply, null));
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        reasonEdit = (EditText) fl_content.findViewById(R.id.et_loan_reason);
        amountEdit = (EditText) fl_content.findViewById(R.id.et_loan_amount);
        dateText = (TextView) fl_content.findViewById(R.id.et_date);
        fl_content.findViewById(R.id.cpb_submit).setOnClickListener(this);
        dateLayout = fl_content.findViewById(R.id.ll_date);
        dateLayout.setOnClickListener(this);
        arrowView = fl_content.findViewById(R.id.v_arrow);
        actionArea = (LinearLayout) fl_content.findViewById(R.id.ll_bottom_area);
        amountEdit.setFilters(new InputFilter[]{new AmountInputFilter()});
        // Runs last because it writes into the views found above and reads the fields that
        // titleText filled from the intent.
        showLoanInfo();
    }

    private void showLoanInfo() {
        amountEdit.setText(amount);
        reasonEdit.setText(reason);
        dateText.setText(expireTime);
        // Any view type other than 2 gives the read-only form. The fields are disabled, the date
        // arrow and action buttons are hidden, and the floating hints are cleared so only the
        // values show.
        if (viewType == 2) {
            amountEdit.setEnabled(true);
            reasonEdit.setEnabled(true);
            dateLayout.setEnabled(true);
            actionArea.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.VISIBLE);
        } else {
            amountEdit.setEnabled(false);
            reasonEdit.setEnabled(false);
            dateLayout.setEnabled(false);
            actionArea.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
            TextInputLayout amountLayout = (TextInputLayout) fl_content.findViewById(R.id.til_amount),
                    reasonLayout = (TextInputLayout) fl_content.findViewById(R.id.til_reason);
            amountLayout.setHint("");
            reasonLayout.setHint("");
        }
        // Only state 1 triggers a detail request; any other state shows just what the intent
        // carried.
        if (state == 1) {
            loadLoanDetail();
        }
    }

    private void loadLoanDetail() {
        ApiClient.getInstance().getLoanDetail(viewType, id, new ApplyLoanDetailCallback(this, progressView, LoanDetailData.class));
    }

    final void showActions(final List<LoanDetailData.LoanDetail.Action> actionList) {
        // Clears the earlier buttons first, so a repeated detail load replaces the actions instead
        // of adding a second set.
        actionArea.removeAllViews();
        for (LoanDetailData.LoanDetail.Action action : actionList) {
            StringUtils.addActionButton(actionArea, action.name,
                    action.intent).setOnClickListener(new ApplyActionClickListener(this, action));
        }
    }

    @Override
    public String titleText() {
        // Reads every extra here; these fields are what showLoanInfo later puts on screen.
        // viewType defaults to 2, so a launch without that extra opens the editable form.
        amount = getIntent().getStringExtra(EXTRA_AMOUNT);
        reason = getIntent().getStringExtra(EXTRA_REASON);
        expireTime = getIntent().getStringExtra(EXTRA_EXPIRE_TIME);
        id = getIntent().getIntExtra(EXTRA_ID, -1);
        state = getIntent().getIntExtra(EXTRA_STATE, -1);
        viewType = getIntent().getIntExtra(EXTRA_VIEW, 2);
        return ResUtils.getString(R.string.loan_apply);
    }

    private void showDatePicker() {
        progressView.hide();
        String selectDate = dateText.getText().toString();
        DateTime dateTime;
        // Falls back to today in the device's time zone when the field is empty or not in a form
        // date4j can parse, so the picker always starts on a valid date.
        if (!TextUtils.isEmpty(selectDate) && DateTime.isParseable(selectDate)) {
            dateTime = new DateTime(selectDate);
        } else {
            dateTime = DateTime.today(TimeZone.getDefault());
        }
        // date4j months run from 1 to 12, so one is subtracted before the month is passed on; a
        // stored March date is passed as month 2.
        ContactChooserUtils.showDatePicker(LoanApplyActivity.this, dateTime.getYear(), dateTime.getMonth() - 1, dateTime.getDay(), dateText, new ExpireDateSetListener(LoanApplyActivity.this));
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through and are ignored.
        switch (v.getId()) {
            case R.id.cpb_submit:
                submit();
                break;
            case R.id.ll_date:
                showDatePicker();
                break;

        }
    }

    final void openApplyInstruction() {
        Intent intent = new Intent(LoanApplyActivity.this, WebViewActivity.class);
        intent.putExtra("title", ResUtils.getString(R.string.apply_instro));
        intent.putExtra("url", "http://www.app.example/mobile/lend_help.html");
        startActivity(intent);
    }

    final void submit() {
        String amountValue = amountEdit.getText().toString(),
                reasonValue = reasonEdit.getText().toString(), expireValue = dateText.getText().toString();
        // The amount is checked before the reason, so when both are empty only the amount tip
        // shows. The repayment date is sent as it stands, even when empty.
        if (TextUtils.isEmpty(amountValue)) {
            progressView.showTip(getString(R.string.please_input_loan_amount));
        } else if (TextUtils.isEmpty(reasonValue)) {
            progressView.showTip(getString(R.string.please_input_loan_reason));
        } else {
            // For example, the default id -1 goes out as null, while an id of 42 is boxed to
            // Integer 42.
            ApiClient.getInstance().applyLoan(id == -1 ? null : Integer.valueOf(id), amountValue, reasonValue,
                    expireValue, new ApplyLoanCallback(LoanApplyActivity.this, progressView, Response.class));
        }

    }

}
