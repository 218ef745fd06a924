/*
 * Builds a screen for applying for a new payment, optionally pre-filled from an expense passed in
 * the intent. The expense is read into a field in titleText, and initSubclassViews then uses that
 * field to decide which bottom buttons show and whether to copy its data into payment2.
 * Pre-filling copies the amount, tax spmc, attachments and invoice, then redraws the form. If the
 * expense carries an organization, a confirm dialog with its payee details opens at the end.
 */
package cn.weldato.lightning.activity.payments.local;

import android.view.View;
import android.widget.LinearLayout;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.database.PaymentImpl;
import cn.weldato.lightning.domain.protocol.ExpenseDetailData;
import cn.weldato.lightning.utils.DialogUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.buttons.StokeGreenButton;

public class PaymentApplyAddActivity extends PaymentLocalBaseActivity implements View
        .OnClickListener {
    /**
     * Intent key for a serialized ExpenseDetailData.ExpenseDetail; when it is absent the screen
     * starts empty.
     */
    public static final String EXTRA_EXPENSE_DATA = "INTENT_EXPENSE_DATA";
    /**
     * Stays null when no expense was passed, and every branch in initSubclassViews checks that.
     */
    ExpenseDetailData.ExpenseDetail expenseDetail;

    @Override
    public String titleText() {
        // Read here as a side effect of building the title; initSubclassViews only sees the
        // expense if this method has already run.
        expenseDetail =
                (ExpenseDetailData.ExpenseDetail) getIntent().getSerializableExtra
                        (EXTRA_EXPENSE_DATA);
        return ResUtils.getString(R.string.payment_apply);
    }

    @Override
    protected void initSubclassViews() {
        // Buttons are added in this order: cancel, save locally, submit.
        bottomArea.setVisibility(View.VISIBLE);
        StringUtils.addButton(bottomArea, ResUtils.getString(R.string.cancel),
                StokeGreenButton.ButtonStyle.GRAY).setOnClickListener(new CancelClickListener
                (this));
        StokeGreenButton saveButton = StringUtils.addButton(bottomArea,
                ResUtils.getString(R.string.xml_save_local), StokeGreenButton.ButtonStyle.PURPLEREVERSE);

        LinearLayout.LayoutParams saveParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 15dp converted to pixels and used for both the left and right padding.
        int leftPadding = ResUtils.dp2px(15);
        saveButton.setPadding(leftPadding, 0, leftPadding, 0);
        saveButton.setLayoutParams(saveParams);
        saveButton.setOnClickListener(new SaveClickListener(this));
        // An application built from an expense cannot be saved locally, so only cancel and submit
        // remain visible.
        if (expenseDetail != null) {
            saveButton.setVisibility(View.GONE);
        }
        StringUtils.addButton(bottomArea, ResUtils.getString(R.string.submit),
                StokeGreenButton.ButtonStyle.GREENREVERSE).setOnClickListener(new
                SubmitClickListener(this));
        if (expenseDetail != null) {

            // Only the amount and tax spmc come from the expense; the other three base-info fields
            // start as empty strings.
            payment2.setBaseInfo(new PaymentImpl.BaseInfoImpl(expenseDetail.amount, expenseDetail
                    .tax.spmc, "", "", ""));
            // Each attachment of the expense goes through AttachmentsCallback, which is bound to
            // this activity.
            StringUtils.processAttachments(expenseDetail.attachments, new AttachmentsCallback(this));
            //add invoice
            if (expenseDetail.invoice != null) {
                // The invoice list is set up before the invoice is added, so the adapter exists
                // when it is notified.
                initInvoiceList();
                payment2.getInvoices().add(expenseDetail.invoice);
                invoiceAdapter.notifyDataSetChanged();
            }
            // Redraws the form after base info and invoice are in payment2.
            refreshDisplay();

            // The payee dialog is only shown when the expense names an organization, because
            // updatePayMethodViews dereferences it without a check.
            if (expenseDetail.organization != null) {
                updatePayMethodViews();
            }

        }
    }

    /**
     * Builds three lines, company name, then bank plus account, then contact name plus number,
     * each value passed through safeText, and shows them in an OK/cancel dialog handled by
     * PayeeTipConfirmListener.
     */
    private void updatePayMethodViews() {
        StringBuilder sb = new StringBuilder();
        sb.append(ResUtils.getString(R.string.customer_company_name)).append(":")
                .append(StringUtils.safeText(expenseDetail.organization.getCompanyName())).append
                ("\n").append(ResUtils.getString(R.string.bank_account2)).append(":")
                .append(StringUtils.safeText(expenseDetail.organization.getAccBank()))
                .append
                        (" ").append(StringUtils.safeText(expenseDetail.organization.getBankAcc()))
                .append("\n").append(ResUtils.getString(R.string.contact_mobile)).append(":").append
                (StringUtils.safeText(expenseDetail.organization.getContactName())).append(" ")
                .append(StringUtils.safeText(expenseDetail.organization.getContactNum()));

        DialogUtils.showConfirmDialog(getString(R.string.expense_add_payee_tip), ResUtils
                .getString(R.string.ok), ResUtils.getString(R.string
                .cancel), sb.toString(), this, new PayeeTipConfirmListener
                (this));
    }

    /**
     * Returns null when the screen was opened without an expense.
     */
    @Override
    public ExpenseDetailData.ExpenseDetail getExpenseDetail() {
        return expenseDetail;
    }

}
