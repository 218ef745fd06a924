/*
 * Invoice application form for an existing income record. titleText reads the customer
 * organization and the income id from the intent. setupView shows the invoice-only rows, hides the
 * receivable amount and project rows, and adds one submit button wired to
 * ApplySubmitClickListener. chooseProject validates the invoice content and amount, then sends the
 * application with both attachment groups, and ApplyCallback handles the reply.
 */
package cn.weldato.lightning.activity.earnings;

import android.text.TextUtils;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.domain.Entity.IEarning;
import cn.weldato.lightning.domain.eventobj.EarningNewOrg;
import cn.weldato.lightning.domain.protocol.Response;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.MySpringSwitchButton;
import cn.weldato.lightning.view.buttons.StokeGreenButton;

public class EarningApplyKaiPiaoActivity extends EarningBaseActivity {
    public static final String ORG_INFO_EXTRA = "INTENT_ORG_INFO";
    public static final String INCOME_ID_EXTRA = "INTENT_INCOME_ID";
    /**
     * Set to -1 when the intent carries no income id; chooseProject then does nothing and shows no
     * error.
     */
    private int incomeId;
    private MySpringSwitchButton invoiceTypeSwitch;

    @Override
    protected void setupView() {
        payInfoLayout.setOnClickListener(new PayInfoClickListener(EarningApplyKaiPiaoActivity.this));
        fl_content.findViewById(R.id.v_invoice_type).setVisibility(View.VISIBLE);
        fl_content.findViewById(R.id.ll_invoice_type).setVisibility(View.VISIBLE);
        receivableAmountRow.setVisibility(View.GONE);
        invoiceAmountRow.setVisibility(View.VISIBLE);
        attachmentArea.setVisibility(View.VISIBLE);
        fl_content.findViewById(R.id.rl_invoice_content_area).setVisibility(View.VISIBLE);
        fl_content.findViewById(R.id.rl_project_area).setVisibility(View.GONE);
        fl_content.findViewById(R.id.ll_invoice_info).setVisibility(View.VISIBLE);
        fl_content.findViewById(R.id.ll_invoice_type1).setVisibility(View.VISIBLE);
        invoiceTypeSwitch = (MySpringSwitchButton) fl_content.findViewById(R.id.ssb_invoice_type1);
        bottomArea.setVisibility(View.VISIBLE);
        StringUtils.addButton(bottomArea, ResUtils.getString(R.string.submit_apply), StokeGreenButton.ButtonStyle.PURPLEREVERSE)
                .setOnClickListener(new ApplySubmitClickListener(EarningApplyKaiPiaoActivity.this));
    }

    @Override
    public String titleText() {
        this.organization = (IEarning.IOrg) getIntent().getSerializableExtra(ORG_INFO_EXTRA);
        this.incomeId = getIntent().getIntExtra(INCOME_ID_EXTRA, -1);
        return getString(R.string.apply_kaipiao);
    }

    @Override
    protected boolean isEditable() {
        return true;
    }

    /**
     * Swaps in the organization from the event and refreshes the customer display.
     */
    public void onEventMainThread(EarningNewOrg organization) {
        this.organization = organization.iOrganization;
        refreshCustomerInfo();
    }

    final void chooseProject() {
        // Checks run in order: a missing income id returns silently, then empty invoice content
        // and then an empty invoice amount are each shown as an error on the progress view.
        if (incomeId != -1) {
            if (TextUtils.isEmpty(contentHint)) {
                progressView.showError(ResUtils.getString(R.string.please_choose_one_invoice_content));
            } else if (TextUtils.isEmpty(invoiceAmountInput.getText().toString())) {
                progressView.showError(ResUtils.getString(R.string.please_input_invoice_total_amount));
            } else {
                // invoiceType is sent as 1 only when it equals 1, and any other value is sent as
                // 0. The switch is inverted: an on state sends 0 and off sends 1.
                ApiClient.getEarningService().applyInvoice(incomeId, invoiceAmountInput.getText().toString(),
                        contentHint,
                        invoiceType == 1 ? 1 : 0,
                        invoiceTypeSwitch.getSwitchState() ? 0 : 1,
                        getSpecialInvoiceAttachments(),
                        getNormalInvoiceAttachments(),
                        new ApplyCallback(this, progressView, Response.class));
            }
        }
    }
}
