/*
 * A form for a customer organization's billing and contact details. It runs in one of four modes
 * taken from the STATE_EXTRA intent value: edit, add, read-only detail or copy. titleText reads
 * the mode and an optional organization to prefill from. initNext then inflates the form and calls
 * bindViews, which fills the fields and, in detail mode, locks them. Saving checks only the
 * company name; edit mode goes to editOrganization with the organization's id, add and copy go to
 * addOrganization, and detail mode sends nothing. A contact picker runs through
 * ActivityResultHelper, and onActivityResult hands its result to the helper, whose callback is
 * PickerCallback.
 */
package cn.weldato.lightning.activity.earnings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.Entity.IEarning;
import cn.weldato.lightning.domain.protocol.OrgAdd;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ActivityHelper;
import cn.weldato.lightning.utils.ActivityResultHelper;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;

public class EarningOrgEditActivity extends RightDragBackBaseActivity implements View.OnClickListener {
    /**
     * Under this key the intent may carry a serialized IEarning.IOrg to prefill the form.
     */
    public static final String ORG_EXTRA = "iOrganization";
    public static final String STATE_EXTRA = "state";
    /**
     * Mode values passed under STATE_EXTRA; any value not listed here gets the add title and sends
     * nothing on save.
     */
    public static final int MODE_EDIT = 0;
    public static final int MODE_ADD = 1;
    public static final int MODE_DETAIL = 2;
    public static final int MODE_COPY = 3;

    /**
     * Replaced in titleText by the STATE_EXTRA value, which also falls back to MODE_ADD.
     */
    int mode = MODE_ADD;

    /**
     * Null unless the intent carries ORG_EXTRA; edit mode needs it, since submit reads its
     * organization id.
     */
    IEarning.IOrg organization;
    private View contentView;
    private NewProgressView progressView;
    private EditText companyNameEdit;
    private EditText vaterNumEdit;
    private EditText regAddressEdit;
    private EditText accBankEdit;
    private EditText bankAccEdit;
    EditText contactNameEdit;
    EditText contactMobileEdit;
    private EditText contactAddressEdit;
    private EditText regPhoneEdit;
    EditText contactEmailEdit;

    /**
     * Starts the contact picker and receives its activity result; created in initNext before
     * bindViews sets its callback.
     */
    private ActivityResultHelper pickerHelper;

    @Override
    protected void init() {
        super.init();
        ActivityHelper.setup(this);
    }

    @Override
    public void initNext() {
        contentView = View.inflate(this, R.layout.activity_earning_org_edit, null);
        fl_content.addView(contentView);

        // Added after the form, so tips shown by submit and the picker draw above the form.
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);

        pickerHelper = new ActivityResultHelper(this, progressView);

        bindViews();
    }

    private void bindViews() {
        companyNameEdit = (EditText) contentView.findViewById(R.id.et_customer_company_name);
        vaterNumEdit = (EditText) contentView.findViewById(R.id.et_vater_num);
        regAddressEdit = (EditText) contentView.findViewById(R.id.et_reg_address);
        regPhoneEdit = (EditText) contentView.findViewById(R.id.et_reg_phone);
        accBankEdit = (EditText) contentView.findViewById(R.id.et_acc_bank);
        bankAccEdit = (EditText) contentView.findViewById(R.id.et_bank_acc);
        contactNameEdit = (EditText) contentView.findViewById(R.id.et_contact_name);
        contactMobileEdit = (EditText) contentView.findViewById(R.id.et_phone_num);
        contactAddressEdit = (EditText) contentView.findViewById(R.id.et_contact_address);
        contactEmailEdit = (EditText) contentView.findViewById(R.id.et_contact_email);

        // The form is prefilled whenever an organization is given, whatever the mode, so copy mode
        // starts from an existing record but saves it as a new one.
        if (organization != null) {
            companyNameEdit.setText(organization.getCompanyName());
            vaterNumEdit.setText(organization.getVaterNum());
            regAddressEdit.setText(organization.getRegAddress());
            regPhoneEdit.setText(organization.getRegPhone());
            accBankEdit.setText(organization.getAccBank());
            bankAccEdit.setText(organization.getBankAcc());
            contactNameEdit.setText(organization.getContactName());
            contactMobileEdit.setText(organization.getContactNum());
            contactAddressEdit.setText(organization.getContactAddress());
            contactEmailEdit.setText(organization.getContactEmail());
        }

        // Detail mode disables every field and hides both the save area and the contact row, so
        // neither submit nor the picker can be reached.
        if (mode == MODE_DETAIL) {
            companyNameEdit.setEnabled(false);
            vaterNumEdit.setEnabled(false);
            regAddressEdit.setEnabled(false);
            regPhoneEdit.setEnabled(false);
            accBankEdit.setEnabled(false);
            bankAccEdit.setEnabled(false);
            contactNameEdit.setEnabled(false);
            contactMobileEdit.setEnabled(false);
            contactAddressEdit.setEnabled(false);
            contactEmailEdit.setEnabled(false);
            contentView.findViewById(R.id.ll_bottom_area).setVisibility(View.GONE);
            contentView.findViewById(R.id.ll_contact).setVisibility(View.GONE);
        }

        // Set after the fields are bound, since the callback may write into them.
        pickerHelper.setCallback(new PickerCallback(this));

        contentView.findViewById(R.id.cpb_save).setOnClickListener(this);
        // The contact row starts the picker; in detail mode this row is hidden.
        contentView.findViewById(R.id.ll_contact).setOnClickListener(this);
    }

    @Override
    public String titleText() {
        mode = getIntent().getIntExtra(STATE_EXTRA, MODE_ADD);
        organization = (IEarning.IOrg) getIntent().getSerializableExtra(ORG_EXTRA);
        // Edit gives the edit title and detail gives the info title; add, copy and any other value
        // give the add title.
        return mode == MODE_EDIT ? ResUtils.getString(R.string.edit_earning_customer_info) : mode == MODE_DETAIL ? ResUtils.getString(R.string.customer_info) : ResUtils.getString(R.string.add_earning_customer_info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the helper receives every result and handles the ones that belong
        // to it.
        pickerHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cpb_save:
                submit();
                break;
            case R.id.ll_contact:
                pickerHelper.pickContact();
                break;
        }
    }

    private void submit() {
        String companyName = companyNameEdit.getText().toString();
        String vaterNum = vaterNumEdit.getText().toString();
        String regAddress = regAddressEdit.getText().toString();
        String regPhone = regPhoneEdit.getText().toString();
        String accBank = accBankEdit.getText().toString();
        String bankAcc = bankAccEdit.getText().toString();
        String contactName = contactNameEdit.getText().toString();
        String contactMobile = contactMobileEdit.getText().toString();
        String contactAddress = contactAddressEdit.getText().toString();
        String contactEmail = contactEmailEdit.getText().toString();
        // Only the company name is required; every other field is sent as it is, even when empty.
        if (TextUtils.isEmpty(companyName)) {
            progressView.showTip(ResUtils.getString(R.string.please_input_customer_company_name));
            return;
        }
        if (mode == MODE_EDIT) {
            // The callback gets the same values as the request, but regPhone comes after
            // contactAddress in its argument list, while in the request it follows regAddress.
            ApiClient.getInstance().editOrganization(organization.getOrganizationId(), companyName, vaterNum, regAddress, regPhone, accBank, bankAcc, contactName, contactMobile, contactAddress, contactEmail,
                    new OrgEditCallback(this, progressView, Response.class, companyName, vaterNum, regAddress, accBank, bankAcc, contactName, contactMobile, contactAddress, regPhone, contactEmail));
        } else if (mode == MODE_ADD || mode == MODE_COPY) {
            // Add and copy both create a new organization, and the reply is parsed as OrgAdd.
            ApiClient.getInstance().addOrganization(companyName, vaterNum, regAddress, regPhone, accBank, bankAcc, contactName, contactMobile, contactAddress, contactEmail,
                    new OrgAddCallback(this, progressView, OrgAdd.class, companyName, vaterNum, regAddress, accBank, bankAcc, contactName, contactMobile, contactAddress, regPhone, contactEmail));
        }
    }
}
