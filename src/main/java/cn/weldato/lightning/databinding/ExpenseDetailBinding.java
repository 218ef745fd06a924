/*
 * Fills nine views of the expense-detail screen from one of two plain data objects that the screen
 * passes in through typed setters. Each setter stores its object, marks a dirty bit and asks for a
 * rebind. executeBindings later takes and clears the bits under the lock, prefers the income
 * record and otherwise uses the expense record, builds every text from it, and writes all views in
 * one pass. Nothing is observed, so later changes inside either object show only after a setter or
 * invalidateAll is called again.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds an unconfirmed expense or an unconfirmed income (whichever is set; the income when both
 * are) to activity_expense_detail: who it is from or to, the amount, the invoice content or payment
 * date, and the other party's details. Until one is set the views keep the texts the screen gave
 * them. Neither variable has a BR id, so setVariable sets nothing.
 */
public class ExpenseDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts and no id-only views, so every bound view is found through its
     * generated tag.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView tvInvoiceContent;
    @NonNull
    public final android.widget.TextView tvInvoiceAmount;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // variables
    @Nullable
    private cn.weldato.lightning.domain.protocol.ExpenseDetailData.ExpenseDetail mExpenseDetail;
    @Nullable
    private cn.weldato.lightning.domain.protocol.UnIncomeDetailData.UnIncomeDetail mIncomeDetail;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ExpenseDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots, one per tagged view: the indices match the numbers in the field names, and
        // slots 3 and 4 hold the two invoice text views.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags once the views are found means getTag on these views no longer returns
        // the layout's marker.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvInvoiceContent = (android.widget.TextView) bindings[3];
        this.tvInvoiceContent.setTag(null);
        this.tvInvoiceAmount = (android.widget.TextView) bindings[4];
        this.tvInvoiceAmount.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs; with both records still null that pass
        // returns early and the layout's own texts stay.
        invalidateAll();
    }

    @NonNull
    public static ExpenseDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpenseDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root inflated from activity_expense_detail carries this tag, so handing in any
        // other view throws instead of binding the wrong views.
        if (!"layout/activity_expense_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExpenseDetailBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; 0x4 alone is enough because
                // executeBindings treats all three bits the same.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one for a record that is still null.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    public void setExpenseDetail(@Nullable cn.weldato.lightning.domain.protocol.ExpenseDetailData.ExpenseDetail ExpenseDetail) {
        // The field is written before the bit is set, so the rebind requested below reads the new
        // record.
        this.mExpenseDetail = ExpenseDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // No notifyPropertyChanged follows, unlike the view-model bindings, so observers of this
        // binding hear nothing of the new record.
        super.requestRebind();
    }

    public void setIncomeDetail(@Nullable cn.weldato.lightning.domain.protocol.UnIncomeDetailData.UnIncomeDetail IncomeDetail) {
        // Setting an income hides any expense already set, because executeBindings takes
        // incomeDetail whenever it is non-null.
        this.mIncomeDetail = IncomeDetail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor reserves no observable slots, so nothing can report a field change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed together, so a setter called during this pass leaves a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.weldato.lightning.domain.protocol.ExpenseDetailData.ExpenseDetail expenseDetail = mExpenseDetail;
        cn.weldato.lightning.domain.protocol.UnIncomeDetailData.UnIncomeDetail incomeDetail = mIncomeDetail;
        // 0x7 = expenseDetail(0x1) | incomeDetail(0x2) | all(0x4); the texts are read together.
        if ((dirtyFlags & 0x7L) == 0 || (expenseDetail == null && incomeDetail == null)) {
            // Passing null to both setters leaves the views as they were last written; they are
            // not cleared.
            return;
        }
        android.content.res.Resources res = getRoot().getResources();
        java.lang.String partyName;
        java.lang.String amount;
        java.lang.String content;
        java.lang.String second;
        cn.weldato.lightning.domain.protocol.EarningOrgList.Data organization;
        // Example: with both records set, the income wins. The first line gets
        // receiver_company_name, the content view gets the labelled amount and the second view
        // gets the payment date.
        if (incomeDetail != null) {
            // read incomeDetail.receiver_company_name, amount, receiver_time, organization
            partyName = incomeDetail.receiver_company_name;
            amount = incomeDetail.amount;
            content = cn.weldato.lightning.utils.StringUtils.formatLabel(res.getString(cn.weldato.lightning.R.string.pa_amount2),
                    "￥" + cn.weldato.lightning.utils.StringUtils.formatAmount(amount));
            second = cn.weldato.lightning.utils.StringUtils.formatLabel(res.getString(cn.weldato.lightning.R.string.pay_date),
                    incomeDetail.receiver_time);
            organization = incomeDetail.organization;
        } else {
            // read expenseDetail.organization, amount, tax
            organization = expenseDetail.organization;
            partyName = organization == null ? null : organization.name;
            amount = expenseDetail.amount;
            // A missing tax record gives formatLabel null; otherwise spmc and rate are joined as
            // spmc(rate).
            content = cn.weldato.lightning.utils.StringUtils.formatLabel(res.getString(cn.weldato.lightning.R.string.invoice_content),
                    expenseDetail.tax == null ? null : expenseDetail.tax.spmc + "(" + expenseDetail.tax.rate + ")");
            second = cn.weldato.lightning.utils.StringUtils.formatLabel(res.getString(cn.weldato.lightning.R.string.invoice_amount2),
                    "￥" + cn.weldato.lightning.utils.StringUtils.formatAmount(amount));
        }
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, cn.weldato.lightning.utils.StringUtils.nullToEmpty(partyName));
        // The amount line is built the same way for both records, from whichever amount was chosen
        // above.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, "￥" + cn.weldato.lightning.utils.StringUtils.formatAmount(amount));
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvoiceContent, content);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvInvoiceAmount, second);
        // The four organization lines all pass null as their value when organization is null, and
        // formatLabel decides what then shows beside each label.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, cn.weldato.lightning.utils.StringUtils.formatLabel(
                res.getString(cn.weldato.lightning.R.string.customer_company_name), organization == null ? null : organization.name));
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, cn.weldato.lightning.utils.StringUtils.formatLabel(
                res.getString(cn.weldato.lightning.R.string.vater_num2), organization == null ? null : organization.tax_number));
        // Address and mobile each go through nullToEmpty and are joined by one space, even when
        // one of them is missing.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, cn.weldato.lightning.utils.StringUtils.formatLabel(
                res.getString(cn.weldato.lightning.R.string.address_and_phone2), organization == null ? null
                        : cn.weldato.lightning.utils.StringUtils.nullToEmpty(organization.address) + " "
                        + cn.weldato.lightning.utils.StringUtils.nullToEmpty(organization.mobile)));
        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, cn.weldato.lightning.utils.StringUtils.formatLabel(
                res.getString(cn.weldato.lightning.R.string.bank_account2), organization == null ? null
                        : cn.weldato.lightning.utils.StringUtils.nullToEmpty(organization.account_bank) + " "
                        + cn.weldato.lightning.utils.StringUtils.nullToEmpty(organization.account_number)));
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): expenseDetail
        flag 1 (0x2L): incomeDetail
        flag 2 (0x4L): null
    flag mapping end*/
}
