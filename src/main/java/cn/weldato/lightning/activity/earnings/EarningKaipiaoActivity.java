/*
 * A confirmation screen shown before an invoice is issued. It displays the buyer, tax and amount
 * details carried in the intent's KaipiaoData and prefills the invoicer, email and mobile fields.
 * On confirm it forwards those three values, with the invoice id, to KaipiaoOnlineActivity.
 * titleText reads the KaipiaoData, and initNext builds the views and then calls fillInfo, which
 * reads that data. The screen closes itself on cancel, or when a FinishKaipiaoConfirm event
 * arrives on the default EventBus.
 */
package cn.weldato.lightning.activity.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.Entity.KaipiaoData;
import cn.weldato.lightning.domain.Entity.KaipiaoOnlineData;
import cn.weldato.lightning.domain.eventobj.FinishKaipiaoConfirm;
import cn.weldato.lightning.domain.protocol.KaipiaoDetailData;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ActivityHelper;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

import de.greenrobot.event.EventBus;

public class EarningKaipiaoActivity extends RightDragBackBaseActivity implements View.OnClickListener {
    /**
     * Each key is used twice: to read this screen's own intent, and to pass values on to
     * KaipiaoOnlineActivity. DATA_EXTRA carries a KaipiaoData into this screen and a
     * KaipiaoOnlineData out of it.
     */
    public static final String INVOICE_ID_EXTRA = "INTENT_INVOICE_ID";
    public static final String DATA_EXTRA = "INTENT_DATA";

    private NewProgressView progressView;

    private TextView buyerText;
    private TextView taxNumberText;
    private TextView addressPhoneText;
    private TextView bankAccountText;
    private TextView invoiceContentText;
    private TextView totalAmountText;
    private TextView rateText;
    private TextView sellerText;
    private TextView invoicerText;
    private TextView emailText;
    private TextView mobileText;
    /**
     * Set from the intent in titleText; only fillInfo reads it.
     */
    private KaipiaoData kaipiaoData;

    @Override
    protected void init() {
        super.init();
        ActivityHelper.setup(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so the finish event below can reach this screen
        // while later screens are on top of it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, as the method name asks, and closes this confirmation screen.
     */
    public void onEventMainThread(FinishKaipiaoConfirm event) {
        finish();
    }


    @Override
    public void initNext() {
        View view = View.inflate(this, R.layout.activity_kaipiao_info_confirm, null);
        fl_content.addView(view);

        progressView = new NewProgressView(this);
        // Added after the form, so the progress view and its tips draw above the form.
        fl_content.addView(progressView);

        buyerText = (TextView) fl_content.findViewById(R.id.tv_buyer);
        taxNumberText = (TextView) fl_content.findViewById(R.id.tv_vater_num);
        addressPhoneText = (TextView) fl_content.findViewById(R.id.tv_add_mobile);
        bankAccountText = (TextView) fl_content.findViewById(R.id.tv_bank_acc);

        invoiceContentText = (TextView) fl_content.findViewById(R.id.tv_invoice_content);
        totalAmountText = (TextView) fl_content.findViewById(R.id.tv_invoice_total_amount);
        rateText = (TextView) fl_content.findViewById(R.id.tv_rate);
        sellerText = (TextView) fl_content.findViewById(R.id.tv_seller);

        // Their current text is read back in onClick, so any change made here after prefill is
        // what gets forwarded.
        invoicerText = (TextView) fl_content.findViewById(R.id.et_invoicer);
        emailText = (TextView) fl_content.findViewById(R.id.et_email);
        mobileText = (TextView) fl_content.findViewById(R.id.et_mobile);

        fl_content.findViewById(R.id.sgb_confirm_invoice).setOnClickListener(this);
        fl_content.findViewById(R.id.sgb_cancel).setOnClickListener(this);

        // Views must be looked up before this call, because fillInfo writes straight into them.
        fillInfo();
    }
    private void fillInfo() {
        // Expects organization and tax to be present in the detail data; orEmpty only covers null
        // values at the leaves.
        KaipiaoDetailData.DataBean data = kaipiaoData.kaipiaoDetailData.data;
        buyerText.setText(ResUtils.getString(R.string.buyer)+":" + StringUtils.orEmpty(data.organization.name));
        taxNumberText.setText(ResUtils.getString(R.string.vater_num2)+":" + StringUtils.orEmpty(data.organization.tax_number));
        // Address and mobile share one line, joined by a single space character; the bank name and
        // account number below are joined the same way.
        addressPhoneText.setText(ResUtils.getString(R.string.address_and_phone2)+":" + StringUtils.orEmpty(data.organization.address) + ' ' + StringUtils.orEmpty(data.organization.mobile));
        bankAccountText.setText(ResUtils.getString(R.string.bank_account2)+":" + StringUtils.orEmpty(data.organization.account_bank) + ' ' + StringUtils.orEmpty(data.organization.account_number));
        invoiceContentText.setText(ResUtils.getString(R.string.invoice_content)+":" + StringUtils.orEmpty(data.tax.spmc));
        // Unlike the other lines, the total goes through StringUtils.formatLabel, and the amount
        // is shown unformatted after the yuan sign.
        totalAmountText.setText(StringUtils.formatLabel(ResUtils.getString(R.string.invoice_total_amount2),'￥' + StringUtils.orEmpty(data.amount)));
        rateText.setText(ResUtils.getString(R.string.vat_rate)+":" + StringUtils.orEmpty(data.tax.rate));
        // The seller comes from the session object's toString, not from the invoice data.
        sellerText.setText(ResUtils.getString(R.string.seller)+":" + StringUtils.orEmpty(UserSession.getSeller().toString()));
        // The contact fields are prefilled from the organization and the invoicer from the
        // session; onClick checks what they hold when confirm is pressed.
        mobileText.setText(data.organization.contact_mobile);
        emailText.setText(data.organization.contact_email);
        invoicerText.setText(UserSession.getInvoicer());
    }

    @Override
    public String titleText() {
        kaipiaoData = (KaipiaoData) getIntent().getSerializableExtra(DATA_EXTRA);
        return getString(R.string.kaipiao_info_confirm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sgb_confirm_invoice:
                // Either mobile or email is enough; only when both are empty does a tip appear and
                // the step stop.
                if (TextUtils.isEmpty(mobileText.getText().toString()) && TextUtils.isEmpty(emailText.getText().toString())) {
                    progressView.showTip(ResUtils.getString(R.string.please_input_one_email_or_phonenum));
                    return;
                }
                // The invoicer is always required.
                if (TextUtils.isEmpty(invoicerText.getText().toString())) {
                    progressView.showTip(ResUtils.getString(R.string.please_input_invoicer));
                    return;
                }

                Intent openInvoiceIntent = new Intent(this, KaipiaoOnlineActivity.class);
                // Forwards the invoice id this screen was given, or -1 when it had none.
                openInvoiceIntent.putExtra(EarningKaipiaoActivity.INVOICE_ID_EXTRA, getIntent().getIntExtra(EarningKaipiaoActivity.INVOICE_ID_EXTRA, -1));
                // The argument order is invoicer, mobile, email.
                openInvoiceIntent.putExtra(EarningKaipiaoActivity.DATA_EXTRA, new KaipiaoOnlineData(invoicerText.getText().toString(), mobileText.getText().toString(), emailText.getText().toString()));
                // This screen stays open underneath; it is closed by cancel or by the
                // FinishKaipiaoConfirm event.
                startActivity(openInvoiceIntent);
                break;
            case R.id.sgb_cancel:
                finish();
                break;
        }
    }
}
