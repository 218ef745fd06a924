/*
 * Editable earning screen. It reads the income id and view mode from the intent, shows the
 * receivable amount, memo and attachment sections, hides the invoice-type and invoice-amount rows,
 * and loads the existing record for editing.
 */
package cn.weldato.lightning.activity.earnings;

import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.eventobj.EarningNewOrg;
import cn.weldato.lightning.utils.ResUtils;

public class EarningIncomeEditActivity extends EarningBaseActivity {

    public static final String EXTRA_INCOME_ID = "INTENT_INCOME_ID";
    public static final String EXTRA_INCOME_VIEW = "INTENT_INCOME_VIEW";

    private int incomeId = -1;
    private int invoiceTypeSwitch;

    @Override
    public String titleText() {
        // Both extras are read here, so loadEarningDetail in setupView uses whatever values
        // titleText stored; -1 stands for a missing extra.
        incomeId = getIntent().getIntExtra(EXTRA_INCOME_ID, -1);
        invoiceTypeSwitch = getIntent().getIntExtra(EXTRA_INCOME_VIEW, -1);
        return ResUtils.getString(R.string.earning_detail);
    }


    /**
     * Sets the customer from a newly chosen organization and redraws the customer block.
     */
    public void onEventMainThread(EarningNewOrg eo) {
        organization = eo.iOrganization;
        refreshCustomerInfo();
    }

    @Override
    protected void setupView() {
        title_view.setRightTopFirstText(ResUtils.getString(R.string.share_bank_info));
        title_view.setRightTopFirstTextVisibility(true);
        title_view.setRightTopFirstTextOnclickListener(new EditShareBankClickListener(this));
        payInfoLayout.setOnClickListener(new EditPayInfoClickListener(this));

        fl_content.findViewById(R.id.v_invoice_type).setVisibility(View.GONE);
        fl_content.findViewById(R.id.ll_memo).setVisibility(View.VISIBLE);

        invoiceTypeRow.setVisibility(View.GONE);
        receivableAmountRow.setVisibility(View.VISIBLE);
        invoiceAmountRow.setVisibility(View.GONE);
        attachmentArea.setVisibility(View.VISIBLE);
        bottomArea.setVisibility(View.VISIBLE);
        payInfoLayout.setEnabled(true);
        payInfoLayout.findViewById(R.id.arrow_1).setVisibility(View.VISIBLE);
        loadEarningDetail(invoiceTypeSwitch, incomeId);
    }

    /**
     * Always true, so the base enables every input and shows the add-attachment button and the
     * arrows.
     */
    @Override
    protected boolean isEditable() {
        return true;
    }
}
