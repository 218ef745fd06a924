/*
 * Form for creating or editing a local earning record on top of EarningBaseActivity. titleText
 * reads two optional intent extras: an EarningData to edit and an unincome detail. setupView then
 * either loads the project list or fills the form from the saved record, and adds bottom buttons
 * according to which extras are present. The customer organization can change through org
 * selection or an EarningNewOrg event. saveEarning validates the customer, amount and project,
 * wraps every attachment in an AttachmentImpl and passes the record to EarningManager with a
 * SaveEarningCallback.
 */
package cn.weldato.lightning.activity.earnings;

import android.text.TextUtils;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.Entity.IEarning;
import cn.weldato.lightning.domain.eventobj.EarningNewOrg;
import cn.weldato.lightning.domain.protocol.EarningOrgList;
import cn.weldato.lightning.domain.protocol.PersonalRecordProjectList;
import cn.weldato.lightning.domain.protocol.UnIncomeDetailData;
import cn.weldato.lightning.earning.EarningManager;
import cn.weldato.lightning.earning.EarningManager.EarningData;
import cn.weldato.lightning.session.UserSession;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.buttons.StokeGreenButton;

import java.util.ArrayList;

public class EarningAddActivity extends EarningBaseActivity {
    /**
     * Intent key for an EarningData to edit; when it is absent, the form treats the record as new.
     */
    public static String INIT_DATA_EXTRA = "INTENT_INIT_DATA";
    /**
     * Intent key for an unincome detail whose amount and organization prefill the form.
     */
    public static String UNINCOME_EXTRA = "INTENT_UNINCOME";

    EarningData earning;
    UnIncomeDetailData.UnIncomeDetail unincomeDetail;

    @Override
    protected void setupView() {
        title_view.setRightTopFirstText(ResUtils.getString(R.string.share_bank_info));
        title_view.setRightTopFirstTextVisibility(true);
        title_view.setRightTopFirstTextOnclickListener(new BankInfoClickListener(EarningAddActivity.this));
        payInfoLayout.setOnClickListener(new OrgSelectClickListener(EarningAddActivity.this));
        fl_content.findViewById(R.id.v_invoice_type).setVisibility(View.GONE);
        invoiceTypeRow.setVisibility(View.GONE);
        receivableAmountRow.setVisibility(View.VISIBLE);
        invoiceAmountRow.setVisibility(View.GONE);
        attachmentArea.setVisibility(View.VISIBLE);

        payInfoLayout.setEnabled(true);
        payInfoLayout.findViewById(R.id.arrow_1).setVisibility(View.VISIBLE);
        fl_content.findViewById(R.id.ll_memo).setVisibility(View.VISIBLE);

        // With no saved record, the user's personal project list is fetched so a project can be
        // picked; editing skips the fetch and restores the stored project instead.
        if (earning == null) {
            showProjectPicker();
        } else {
            organization = earning.organization;
            projectName = earning.projectName;
            //fill the form with earning data
            projectText.setText(earning.projectText);
            receivableAmountInput.setText(earning.amount);
            memoInput.setText(earning.memo);
            // Cleared first so that restoring replaces whatever the adapter's list already holds
            // instead of appending to it.
            attachments.clear();
            attachments.addAll(earning.specialAttachments);
            attachments.addAll(earning.normalAttachments);
            attachmentAdapter.notifyDataSetChanged();
            refreshCustomerInfo();

            // Only an existing record gets a delete button, and it is placed before the other
            // buttons.
            StringUtils.addButton(bottomArea, ResUtils.getString(R.string.delete), StokeGreenButton.ButtonStyle.GRAY)
                    .setOnClickListener(new DeleteClickListener2(EarningAddActivity.this));
        }
        bottomArea.setVisibility(View.VISIBLE);
        // Buttons are appended in this order: delete when editing, then save-local for a plain
        // form or cancel for an unincome prefill, then submit in every case.
        if (unincomeDetail == null) {
            StringUtils.addButton(bottomArea, ResUtils.getString(R.string.xml_save_local), StokeGreenButton.ButtonStyle.PURPLEREVERSE)
                    .setOnClickListener(new SaveLocalClickListener(EarningAddActivity.this));
        } else {
            StringUtils.addButton(bottomArea, ResUtils.getString(R.string.cancel), StokeGreenButton.ButtonStyle.GRAY)
                    .setOnClickListener(new CancelClickListener(EarningAddActivity.this));
            //autofill
            receivableAmountInput.setText(unincomeDetail.amount);
            chooseProject();
        }

        StringUtils.addButton(bottomArea, ResUtils.getString(R.string.submit), StokeGreenButton.ButtonStyle.GREENREVERSE)
                .setOnClickListener(new SubmitClickListener(EarningAddActivity.this));
    }

    private void chooseProject() {
        EarningOrgList.Data org = unincomeDetail.organization;
        // Builds a three-line summary: company name, then bank name and account, then contact name
        // and number. Each null part becomes empty, so a missing bank name leaves just a space
        // before the account number.
        String titleString = ResUtils.getString(R.string.customer_company_name)
                + ":" + StringUtils.nullToEmpty(org.getCompanyName())
                + "\n" + ResUtils.getString(R.string.bank_account2)
                + ":" + StringUtils.nullToEmpty(org.getAccBank())
                + " " + StringUtils.nullToEmpty(org.getBankAcc())
                + "\n" + ResUtils.getString(R.string.contact_mobile) + ":" + StringUtils.nullToEmpty(org.getContactName()) + " " + StringUtils.nullToEmpty(org.getContactNum());
        DialogUtils.showConfirmDialog(getString(R.string.unincome_add_org_tip),
                ResUtils.getString(R.string.ok), ResUtils.getString(R.string.cancel),
                titleString, EarningAddActivity.this,
                new OrgConfirmCallback(EarningAddActivity.this, org));
    }

    @Override
    public String titleText() {
        earning = (EarningData) getIntent().getSerializableExtra(INIT_DATA_EXTRA);
        unincomeDetail = (UnIncomeDetailData.UnIncomeDetail) getIntent().getSerializableExtra(UNINCOME_EXTRA);
        return getString(R.string.new_earning);
    }

    @Override
    protected boolean isEditable() {
        return true;
    }

    /**
     * Replaces the customer with the organization carried by the event and refreshes the customer
     * display.
     */
    public void onEventMainThread(EarningNewOrg organization) {
        this.organization = organization.iOrganization;
        refreshCustomerInfo();
    }

    public void saveEarning(Integer id) {
        // Checks run in order and stop at the first failure: no customer or an organization id of
        // -1, then an empty amount, then an empty project name.
        if (organization == null || organization.getOrganizationId() == -1) {
            progressView.showError(ResUtils.getString(R.string.please_set_customer_info));
        } else if (TextUtils.isEmpty(receivableAmountInput.getText().toString())) {
            progressView.showError(ResUtils.getString(R.string.please_input_yingshou_total_amount));
        } else if (TextUtils.isEmpty(projectName)) {
            progressView.showError(ResUtils.getString(R.string.please_choose_one_project));
        } else {
            // Each attachment is wrapped in a new AttachmentImpl so the record receives lists of
            // one concrete type.
            ArrayList<IEarning.AttachmentImpl> special = new ArrayList<>();
            for (IEarning.IAttachment attachment : getSpecialInvoiceAttachments()) {
                special.add(new IEarning.AttachmentImpl(attachment));
            }
            ArrayList<IEarning.AttachmentImpl> normal = new ArrayList<>();
            for (IEarning.IAttachment attachment : getNormalInvoiceAttachments()) {
                normal.add(new IEarning.AttachmentImpl(attachment));
            }
            // A null id is stored as -1; any other id is kept as given, for example 7 stays 7.
            EarningData data = new EarningData(id == null ? -1 : id,
                    new IEarning.Org(organization),
                    receivableAmountInput.getText().toString(),
                    projectName,
                    projectText.getText().toString(),
                    memoInput.getText().toString(),
                    special,
                    normal);
            EarningManager.getInstance().save(data, new SaveEarningCallback(EarningAddActivity.this));
        }
    }

    private void showProjectPicker() {
        // The reply is parsed as PersonalRecordProjectList and handled by ProjectListCallback with
        // the progress view.
        ApiClient.getApiService().getPersonalProjectList(UserSession.getUserId(), UserSession.getToken(), new ProjectListCallback(this, progressView, PersonalRecordProjectList.class));
    }
}
