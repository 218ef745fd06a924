/*
 * Form for a payment organization's names, bank details and contact in one of three modes: add,
 * edit or view. titleText reads the mode, an optional expense organization and, for edit or view,
 * the organization from the intent, and initViews fills the fields from them. In view mode it then
 * disables every field and hides the bottom area and the contact picker. Save requires a short
 * name, then calls editOrganization or addOrganization with a callback that receives the entered
 * values. Contact picking goes through ActivityResultHelper, which onActivityResult feeds.
 */
package cn.weldato.lightning.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.weldato.lightning.R;
import cn.weldato.lightning.base.RightDragBackBaseActivity;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.database.IPayment;
import cn.weldato.lightning.domain.database.PaymentImpl;
import cn.weldato.lightning.domain.protocol.EarningOrgList;
import cn.weldato.lightning.domain.protocol.OrgAdd;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ActivityHelper;
import cn.weldato.lightning.utils.ActivityResultHelper;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.view.NewProgressView;

/**
 * 功能：编辑付款公司信息界面
 */
public class PaymentOrgEditActivity extends RightDragBackBaseActivity
        implements View.OnClickListener {
    public static final String EXTRA_STATE = "state";
    /**
     * This extra holds a serialized IPayment.IOrganization object, not a bare id.
     */
    public static final String EXTRA_ORG_ID = "iOrganization";
    public static final String EXTRA_EXPENSE_ORG = "INTENT_EXPENSE_ORG";
    public static final int STATE_EDIT = 0;// 编辑
    public static final int STATE_ADD = 1;// 新建
    public static final int STATE_VIEW = 2;// 查看
    IPayment.IOrganization org;
    ActivityResultHelper activityResultHelper;
    private View rootView;
    private EditText shortNameEdit;
    private EditText fullNameEdit;
    private EditText bankNameEdit;
    private EditText bankAccountEdit;
    private NewProgressView progressView;
    EditText contactNameEdit;
    EditText phoneEdit;
    private View contactLayout;
    /**
     * Add mode is only the fallback; titleText overwrites it from the intent.
     */
    private int state = STATE_ADD;
    private EarningOrgList.Data expenseOrg;

    @Override protected void init() {
        super.init();
        ActivityHelper.register(this);
    }


    @Override public void initNext() {
        rootView = View.inflate(this, R.layout.activity_payment_org_edit,
                null);
        fl_content.addView(rootView);
        progressView = new NewProgressView(this);
        fl_content.addView(progressView);
        // Must exist before initViews, which registers the contact result listener on it.
        activityResultHelper = new ActivityResultHelper(this, progressView);

        initViews();
    }

    private void initViews() {
        contactLayout = rootView.findViewById(R.id.ll_contact);
        contactLayout.setOnClickListener(new OrgContactClickListener(this));
        activityResultHelper.setOnResultListener(new OrgContactResultListener(this));

        shortNameEdit = (EditText)
                rootView.findViewById(R.id.et_com_shortname);
        fullNameEdit = (EditText) rootView.findViewById(R.id.et_acc_fullname);
        bankNameEdit = (EditText) rootView.findViewById(R.id.et_acc_bank);
        bankAccountEdit = (EditText) rootView.findViewById(R.id.et_bank_acc);
        contactNameEdit = (EditText) rootView.findViewById(R.id.et_contact_name);
        phoneEdit = (EditText) rootView.findViewById(R.id.et_phone_num);

        // The expense organization is applied first, so in edit or view mode an organization from
        // the intent overwrites these values in showOrg.
        if (expenseOrg != null) {
            fillFromExpenseOrg();
        }
        // Edit mode with no organization from the intent keeps whatever the expense organization
        // filled in, or an empty form.
        if (state == STATE_EDIT && org != null) {
            showOrg();
        } else if (state == STATE_VIEW) {
            if (org != null) {
                showOrg();
            }
            // In view mode the fields are disabled whether or not an organization was shown.
            shortNameEdit.setEnabled(false);
            fullNameEdit.setEnabled(false);
            bankNameEdit.setEnabled(false);
            bankAccountEdit.setEnabled(false);
            contactNameEdit.setEnabled(false);
            phoneEdit.setEnabled(false);
            rootView.findViewById(R.id.ll_bottom_area).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_contact).setVisibility(View.GONE);
        }
        rootView.findViewById(R.id.cpb_save).setOnClickListener(this);
    }

    private void fillFromExpenseOrg() {
        // The id is -1, and the company name fills both the short name and the full account name.
        org = new PaymentImpl.OrgImpl(
                -1,
                expenseOrg.getCompanyName(),
                expenseOrg.getCompanyName(),
                expenseOrg.account_bank,
                expenseOrg.account_number,
                expenseOrg.contact,
                expenseOrg.contact_mobile
        );
        showOrg();
    }

    private void showOrg() {
        shortNameEdit.setText(org.getCompanyShortName());
        fullNameEdit.setText(org.getAccountFullName());
        bankNameEdit.setText(org.getAccountBank());
        bankAccountEdit.setText(org.getBankAccount());
        contactNameEdit.setText(org.getContactName());
        phoneEdit.setText(org.getPhoneNum());
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the helper route the contact picker's result to
        // OrgContactResultListener.
        activityResultHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override public String titleText() {
        // A missing mode extra means add mode, which reads no organization from the intent.
        state = getIntent().getIntExtra(EXTRA_STATE, STATE_ADD);
        expenseOrg = (EarningOrgList.Data) getIntent().getSerializableExtra(EXTRA_EXPENSE_ORG);
        String titleText;
        if (state == STATE_EDIT) {
            org = (IPayment.IOrganization) getIntent().getSerializableExtra(EXTRA_ORG_ID);
            titleText = ResUtils.getString(R.string.edit_payment_company_manager);
        } else if (state == STATE_VIEW) {
            org = (IPayment.IOrganization) getIntent().getSerializableExtra(EXTRA_ORG_ID);
            titleText = ResUtils.getString(R.string.payment_company);
        } else {
            titleText = ResUtils.getString(R.string.add_payment_company_manager);
        }
        return titleText;
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cpb_save:
                saveOrg();
                break;
            default:
                break;
        }
    }

    private void saveOrg() {
        final String shortName = shortNameEdit.getText().toString();
        final String fullName = fullNameEdit.getText().toString();
        final String bankName = bankNameEdit.getText().toString();
        final String bankAccount = bankAccountEdit.getText().toString();
        final String contactName = contactNameEdit.getText().toString();
        final String phone = phoneEdit.getText().toString();

        // The short name is the only required field; a string of spaces is not empty and passes.
        if (TextUtils.isEmpty(shortName)) {
            progressView.showMessage(ResUtils.getString(R.string.pi_com_shortname));
        } else if (state == STATE_EDIT) {
            ApiClient.paymentApi().editOrganization(contactName, phone, shortName, fullName, bankAccount, bankName,
                    org.getOrganizationId(),
                    new OrgEditCallback(this, progressView, Response.class,
                            shortName, fullName, bankName, bankAccount, contactName, phone));
        } else if (state == STATE_ADD) {
            // The API takes contact and phone first, then names and account before bank, while the
            // callback keeps the form's order; in view mode neither branch runs, so save does
            // nothing.
            ApiClient.paymentApi().addOrganization(contactName, phone, shortName, fullName, bankAccount, bankName,
                    new OrgAddCallback(this, progressView, OrgAdd.class,
                            shortName, fullName, bankName, bankAccount, contactName, phone));
        }
    }
}
