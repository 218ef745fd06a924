/*
 * Lets the user confirm bank-transfer details for an order. The order id and amount arrive in the
 * intent; the amount and the company short name are prefilled into the form. Buy validates the
 * amount, payer, bank address and account in that order, and stops at the first problem with a
 * message on progressView. It then sends the fields to orderService.confirmTransfer with the
 * session token and user id. Cancel simply closes the screen.
 */
package cn.weldato.lightning.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;

public class ExtraConfirmTransferInfoActivity extends RightDragBackBaseActivity implements View.OnClickListener {
    private View contentView;
    private NewProgressView progressView;
    /**
     * -1 when the extra is absent, in which case titleText requests finish.
     */
    private int orderId;
    public static final String INTENT_ORDER_ID_KEY = "INTENT_ORDER_ID";
    public static final String INTENT_AMOUNT_KEY = "INTENT_AMOUNT";
    /**
     * The raw amount text from the intent, used only to prefill amountEdit. It may be null.
     */
    private String amount;
    private EditText shortNameEdit, amountEdit, payerEdit, bankAddressEdit, bankAccEdit;

    @Override
    public void initNext() {
        contentView = View.inflate(this, R.layout.activity_extra_transfer_info_ensure, null);
        fl_content.addView(contentView);

        progressView = new NewProgressView(this);
        fl_content.addView(progressView);

        contentView.findViewById(R.id.cpb_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.cpb_buy).setOnClickListener(this);
        shortNameEdit = (EditText) contentView.findViewById(R.id.et_com_shortname);
        amountEdit = (EditText) contentView.findViewById(R.id.et_amount);
        payerEdit = (EditText) contentView.findViewById(R.id.et_payer);
        bankAddressEdit = (EditText) contentView.findViewById(R.id.et_bank_address);
        bankAccEdit = (EditText) contentView.findViewById(R.id.et_bank_acc);

        // amount is set in titleText, so titleText must already have run for this prefill to show
        // the passed value.
        amountEdit.setText(amount);
        shortNameEdit.setText(UserSession.getCompanyShortName());
    }

    @Override
    public String titleText() {
        orderId = getIntent().getIntExtra(INTENT_ORDER_ID_KEY, -1);
        amount = getIntent().getStringExtra(INTENT_AMOUNT_KEY);
        if (orderId == -1) {
            finish();
        }
        return getString(R.string.transfer_info_ensure);
    }

    @Override
    public void onClick(View v) {
            switch (v.getId()) {
            case R.id.cpb_buy:
                submitTransfer();
                break;
            case R.id.cpb_cancel:
                finish();
                break;
        }
    }

    private void submitTransfer() {
        // Starts at 0 so unparsable text fails the check below. For example, "abc" makes
        // Double.valueOf throw, amount stays 0, and the correct-amount message shows; "12.5"
        // passes.
        double amount = 0;
        try {
            amount = Double.valueOf(amountEdit.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (amount <= 0) {
            progressView.showMessage(ResUtils.getString(R.string.please_input_correct_amount));
            return;
        }
        // Each check returns on failure, so only the first missing field's message is shown.
        if(TextUtils.isEmpty(payerEdit.getText().toString())){
            progressView.showMessage(ResUtils.getString(R.string.please_input_payer));
            return;
        }
        if(TextUtils.isEmpty(bankAddressEdit.getText().toString())){
            // The message is built by joining the "please" string with the field prompt.
            progressView.showMessage(getString(R.string.please)+ResUtils.getString(R.string.input_bank_address));
            return;
        }
        if(TextUtils.isEmpty(bankAccEdit.getText().toString())){
            progressView.showMessage(getString(R.string.please)+getString(R.string.input_bank_acc));
            return;
        }
        // Sends the amount text as typed, not the parsed double. Because Double.valueOf trims
        // whitespace, " 12.5 " passes the check and is sent with its spaces.
        ApiClient.orderService().confirmTransfer(UserSession.getToken(), UserSession.getUserId(), orderId, amountEdit.getText().toString(),
                payerEdit.getText().toString(), bankAddressEdit.getText().toString(), bankAccEdit.getText().toString(), new ConfirmTransferCallback(this, progressView, Response.class));

    }
}
