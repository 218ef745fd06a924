/*
 * Screen for entering or changing a company's VAT invoice details. titleText reads the mode and
 * any existing record from the intent, and initNext inflates the form and a progress overlay and
 * then fills the form. The save button checks the five fields and then sends either a create or an
 * update request through ApiClient. The company name comes from UserSession, not from the record.
 * bindViews depends on titleText having run first; otherwise mode is still 0, which equals
 * MODE_CREATE, and vatData is null, so nothing is prefilled.
 */
package cn.weldato.lightning.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.domain.protocol.VatInfo;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;

/**
 * 发票信息编辑
 */
public class VatInfoEditActivity extends RightDragBackBaseActivity implements View.OnClickListener {

    private View contentView;
    private TextView taxNumberText;
    private TextView addressText;
    private TextView phoneText;
    private TextView bankText;
    private TextView accountText;
    private NewProgressView progressView;
    private int mode; // 当前模式：0 -- 新增; 1 -- 修改

    private TextView companyNameText;

    /**
     * Record passed in through EXTRA_VAT. It is only read to prefill the form in edit mode; the
     * submit methods send the text typed into the fields, not this object.
     */
    private VatInfo.Data vatData;

    public static int MODE_CREATE = 0; // 新增
    public static int MODE_EDIT = 1; // 修改

    public static String EXTRA_STATE = "INTENT_STATE";
    public static String EXTRA_VAT = "INTENT_VAT";

    /**
     * 初始化接口
     */
    @Override
    public void initNext() {
        contentView = View.inflate(this, R.layout.activity_vat_invoice_info, null);
        fl_content.addView(contentView);
        // The progress view is added after the form, so it sits above it in fl_content. It shows
        // the validation tips and is handed to the request callbacks.
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        bindViews();
    }

    /**
     * 绑定各子控件
     */
    private void bindViews() {
        companyNameText = (TextView) contentView.findViewById(R.id.tv_vat_company_name);
        taxNumberText = (TextView) contentView.findViewById(R.id.tv_vater_num);
        addressText = (TextView) contentView.findViewById(R.id.tv_vat_reg_add);
        phoneText = (TextView) contentView.findViewById(R.id.tv_vat_reg_phone);
        bankText = (TextView) contentView.findViewById(R.id.tv_vat_bank);
        accountText = (TextView) contentView.findViewById(R.id.tv_vat_account);
        contentView.findViewById(R.id.cpb_save).setOnClickListener(this);
        companyNameText.setText(UserSession.getCompanyName());
        // The null check lets edit mode without an EXTRA_VAT record leave the fields empty instead
        // of dereferencing a null vatData.
        if (mode == MODE_EDIT && vatData != null) { // 填充数据
            taxNumberText.setText(vatData.tax_number);
            addressText.setText(vatData.address);
            phoneText.setText(vatData.telephone);
            bankText.setText(vatData.account_bank);
            accountText.setText(vatData.account_number);
        }
    }

    /**
     * 返回标题
     */
    @Override
    public String titleText() {
        // A missing EXTRA_STATE defaults to MODE_EDIT, not MODE_CREATE, so a caller that wants a
        // new record must pass MODE_CREATE explicitly.
        mode = getIntent().getIntExtra(EXTRA_STATE, MODE_EDIT);
        vatData = (VatInfo.Data) getIntent().getSerializableExtra(EXTRA_VAT);
        return ResUtils.getString(R.string.company_vat_invoice_info);
    }

    @Override
    public void onClick(View v) {
        String taxNumber;
        String address;
        String bank;
        String account;
        String tel;
        switch (v.getId()) {
            case R.id.cpb_save:
                taxNumber = taxNumberText.getText().toString();
                address = addressText.getText().toString();
                bank = bankText.getText().toString();
                account = accountText.getText().toString();
                tel = phoneText.getText().toString();
                // Fields are checked in this order: tax number, address, phone, bank, account. The
                // first empty one shows its tip and break leaves the switch, so a blank address
                // and a blank bank report only the address.
                if (TextUtils.isEmpty(taxNumber)) {
                    progressView.showTip(ResUtils.getString(R.string.vater_num));
                    break;
                }

                if (TextUtils.isEmpty(address)) {
                    progressView.showTip(ResUtils.getString(R.string.vat_reg_add));
                    break;
                }

                if (TextUtils.isEmpty(tel)) {
                    progressView.showTip(ResUtils.getString(R.string.vat_reg_phone));
                    break;
                }

                if (TextUtils.isEmpty(bank)) {
                    progressView.showTip(ResUtils.getString(R.string.vat_bank));
                    break;
                }

                if (TextUtils.isEmpty(account)) {
                    progressView.showTip(ResUtils.getString(R.string.vat_account));
                    break;
                }
                // Any mode other than MODE_CREATE, including an unexpected value, takes the update
                // path.
                if (mode == MODE_CREATE) {
                    submitNew(taxNumber, address, bank, account, tel);
                } else {
                    submitEdit(taxNumber, address, bank, account, tel);
                }
                break;
        }
    }

    /**
     * 提交请求
     */
    private void submitNew(String taxNumber, String address, String bank, String account, String tel) {
        // The argument order differs from the validation order, because the phone number is passed
        // last, after bank and account. The callback receives the same values in the same order.
        ApiClient.getInstance().addVatInfo(taxNumber, address, bank, account, tel,
                new CreateVatInfoCallback(this, progressView, Response.class, taxNumber, address, bank, account, tel));
    }

    /**
     * 提交请求
     */
    private void submitEdit(String taxNumber, String address, String bank, String account, String tel) {
        ApiClient.getInstance().updateVatInfo(taxNumber, address, bank, account, tel,
                new UpdateVatInfoCallback(this, progressView, Response.class, taxNumber, address, bank, account, tel));
    }
}
