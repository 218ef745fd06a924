/*
 * Binds one reimbursement-detail card to a ReimburseDetailContentItemViewModel and owns a nested
 * binding for an included tag layout. Dirty bits drive the work: 0x1 marks a change reported by
 * the nested binding, 0x2 a new view model, and 0x4 a full invalidate. executeBindings reads all
 * texts from the model once, derives visibilities from which texts are empty, sets the nested
 * binding's view model, and on a full invalidate also attaches the click listener and rounded
 * backgrounds. It always finishes by running the nested binding's pending work, so the included
 * layout is updated in the same pass.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.viewmodel.others.AmountViewModel;
import cn.weldato.lightning.viewmodel.item.ReimburseDetailContentItemViewModel;

/**
 * Implements the click listener interface so the generated callback can call back into this
 * binding when the card is tapped.
 */
public class ReimburseDetailContentItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Source id 1, attached to rootAllContainer only during a full bind; it calls onItemClick on
     * whatever model is bound at click time.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * All bits set until the constructor's invalidateAll narrows it to 0x4, so the binding reports
     * pending work from construction on.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ReimburseDetailContentItemViewModel mViewModel;
    @NonNull
    public final android.widget.LinearLayout amountLayout;
    @NonNull
    private final android.widget.TextView amountText;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.LinearLayout expandLayout;
    @NonNull
    public final android.widget.TextView projectText;
    @NonNull
    private final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView remarkText;
    @NonNull
    private final android.widget.RelativeLayout rootAllContainer;
    @NonNull
    private final android.widget.TextView stateText;
    @NonNull
    private final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * Filled from slot 12 of the bindings array and registered as local field 0, so its changes
     * reach onFieldChange.
     */
    @Nullable
    public final LayoutTagBinding tagLayout;

    static {
        // Sized for the same 15 slots that mapBindings fills below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        String[] data0 = {"layout_tag"};
        int[] data1 = {12};
        int[] data2 = {cn.weldato.lightning.R.layout.layout_tag};
        // Declares that the view at slot 0 includes layout_tag, whose binding lands in slot 12;
        // the three arrays are parallel, one entry per include.
        sIncludes.setIncludes(0, data0, data1, data2);
        // tv_project and tv_amount carry no binding expressions, so they are found by id and
        // stored in slots 13 and 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.weldato.lightning.R.id.tv_project, 13);
        sViewsWithIds.put(cn.weldato.lightning.R.id.tv_amount, 14);
    }

    public ReimburseDetailContentItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count of 1 reserves one observed local field, used for the nested tag binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Fails at construction without a DataBindingComponent, because every bind calls the
        // RoundBgAdapter and StringWeaverAdapter through mBindingComponent.
        ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.amountLayout = (android.widget.LinearLayout) bindings[6];
        this.amountLayout.setTag(null);
        this.amountText = (android.widget.TextView) bindings[8];
        this.amountText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[4];
        this.dateText.setTag(null);
        this.detailText = (android.widget.TextView) bindings[2];
        this.detailText.setTag(null);
        this.divider = (android.view.View) bindings[10];
        this.divider.setTag(null);
        // Slot 14 is the view found by the tv_amount id, stored here as expandLayout; the view in
        // slot 8 is the one stored as amountText.
        this.expandLayout = (android.widget.LinearLayout) bindings[14];
        this.nameText = (android.widget.TextView) bindings[11];
        this.nameText.setTag(null);
        // Slot 13, found by the tv_project id; it receives no bound value in executeBindings.
        this.projectText = (android.widget.TextView) bindings[13];
        this.remarkText = (android.widget.TextView) bindings[5];
        this.remarkText.setTag(null);
        this.rootAllContainer = (android.widget.RelativeLayout) bindings[0];
        this.rootAllContainer.setTag(null);
        this.stateText = (android.widget.TextView) bindings[9];
        this.stateText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[7];
        this.statusText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.tagLayout = (LayoutTagBinding) bindings[12];
        // Registers the nested binding so its property changes are observed as local field 0 and
        // its lifecycle follows this binding.
        setContainedBinding(this.tagLayout);
        setRootTag(root);
        // listeners
        this.mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, which also invalidates the nested binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x4 only; executeBindings tests 0x6, so a full invalidate also
                // refreshes all model-derived values.
                mDirtyFlags = 4L;
        }
        // The nested binding has its own dirty state, so it must be invalidated separately to
        // redraw fully.
        tagLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because executeBindings
        // always ends by executing it.
        if (tagLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is handled; for any other id the method returns false and the
        // variable is ignored.
        if (19 == variableId) {
            setViewModel((ReimburseDetailContentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ReimburseDetailContentItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Sets 0x2, which refreshes model-derived views and the nested view model but leaves
            // listeners and backgrounds untouched.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only the nested binding receives the owner.
        tagLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nested tag binding registered in the constructor; no other field is
        // observed.
        switch (localFieldId) {
            case 0 :
                return onChangeTagLayout((LayoutTagBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class the change matters and a rebind is needed.
     */
    private boolean onChangeTagLayout(LayoutTagBinding TagLayout, int fieldId) {
        switch (fieldId) {
            // Only a change to property 0 of the nested binding marks bit 0x1; any other property
            // id returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so every getter in this pass works on the same
        // instance.
        cn.weldato.lightning.viewmodel.item.ReimburseDetailContentItemViewModel viewModel = mViewModel;
        AmountViewModel viewModelAmountViewModel = null;
        java.lang.String viewModelReasonText = null;
        StringWeaverAdapter.TextStyle viewModelDetailTextStyle = null;
        java.lang.String viewModelRemarkText = null;
        java.lang.String viewModelTypeText = null;
        java.lang.String viewModelInvoiceText = null;
        java.lang.String viewModelStateText = null;
        java.lang.String viewModelDetailText = null;
        java.lang.String viewModelStatusText = null;
        java.lang.String viewModelCurrency = null;
        java.lang.String viewModelApplicantName = null;
        boolean viewModelInvoiceTextIsEmpty = false;
        boolean viewModelStatusTextIsEmpty = false;
        boolean viewModelStatusTextIsEmptyAndInvoiceTextIsEmpty = false;
        int viewModelInvoiceTextVisibility = 0;
        int viewModelStatusTextVisibility = 0;
        int viewModelCurrencyVisibility = 0;
        int viewModelAmountLayoutVisibility = 0;

        // With a null model every string stays null and therefore counts as empty, so the
        // dependent views are hidden and the nested binding receives a null view model.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    viewModelAmountViewModel = viewModel.getAmountViewModel();
                    viewModelReasonText = viewModel.getReasonText();
                    viewModelDetailTextStyle = viewModel.getDetailTextStyle();
                    viewModelRemarkText = viewModel.getRemarkText();
                    viewModelTypeText = viewModel.getTypeText();
                    viewModelInvoiceText = viewModel.getInvoiceText();
                    viewModelStateText = viewModel.getStateText();
                    viewModelDetailText = viewModel.getDetailText();
                    viewModelStatusText = viewModel.getStatusText();
                    viewModelCurrency = viewModel.getCurrency();
                    viewModelApplicantName = viewModel.getApplicantName();
                }

                // read TextUtils.isEmpty(viewModel.invoiceText)
                viewModelInvoiceTextIsEmpty = TextUtils.isEmpty(viewModelInvoiceText);
                // read TextUtils.isEmpty(viewModel.statusText)
                viewModelStatusTextIsEmpty = TextUtils.isEmpty(viewModelStatusText);
                // read TextUtils.isEmpty(viewModel.currency)
                boolean viewModelCurrencyIsEmpty = TextUtils.isEmpty(viewModelCurrency);
            // The branch bits set here and below record which visibility was chosen; nothing later
            // in this method reads them.
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelInvoiceTextIsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                // One emptiness test governs two views: statusText and stateText are both hidden
                // when the status text is empty.
                if(viewModelStatusTextIsEmpty) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelCurrencyIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // Invoice text controls the visibility of the amountText view, which also displays
                // that text.
                viewModelInvoiceTextVisibility = ((viewModelInvoiceTextIsEmpty) ? (View.GONE) : (View.VISIBLE));
                viewModelStatusTextVisibility = ((viewModelStatusTextIsEmpty) ? (View.GONE) : (View.VISIBLE));
                // Currency controls both the nameText view that displays it and the divider.
                viewModelCurrencyVisibility = ((viewModelCurrencyIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // the amount layout is hidden only when both the status and the invoice text are empty
                viewModelStatusTextIsEmptyAndInvoiceTextIsEmpty = viewModelStatusTextIsEmpty && viewModelInvoiceTextIsEmpty;
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelStatusTextIsEmptyAndInvoiceTextIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // For example, with an empty status text and a non-empty invoice text the layout
                // stays VISIBLE, while statusText and stateText are GONE and amountText is
                // VISIBLE.
                viewModelAmountLayoutVisibility = ((viewModelStatusTextIsEmptyAndInvoiceTextIsEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // Applies every model-derived value; this runs for a new model (0x2) or a full invalidate
        // (0x4), but not for a bit-0x1 change alone.
        if ((dirtyFlags & 0x6L) != 0) {
                this.amountLayout.setVisibility(viewModelAmountLayoutVisibility);
                // Visibility is set before the text, so the view is hidden for an empty currency
                // even though the empty text is still written.
                this.nameText.setVisibility(viewModelCurrencyVisibility);
                // Currency, invoice text and reason text go through the StringWeaverAdapter with
                // no style; only detailText passes a style from the model.
                mBindingComponent.getStringWeaverAdapter().setText(this.nameText, viewModelCurrency, (StringWeaverAdapter.TextStyle) null);
                TextViewBindingAdapter.setText(this.dateText, viewModelTypeText);
                TextViewBindingAdapter.setText(this.remarkText, viewModelRemarkText);
                TextViewBindingAdapter.setText(this.statusText, viewModelStatusText);
                this.statusText.setVisibility(viewModelStatusTextVisibility);
                // amountText shows the invoice text, with visibility derived from the same value.
                this.amountText.setVisibility(viewModelInvoiceTextVisibility);
                mBindingComponent.getStringWeaverAdapter().setText(this.amountText, viewModelInvoiceText, (StringWeaverAdapter.TextStyle) null);
                TextViewBindingAdapter.setText(this.stateText, viewModelStateText);
                // stateText shows the state text but is hidden by the status-text test, so a
                // non-empty state text is still hidden whenever the status text is empty.
                this.stateText.setVisibility(viewModelStatusTextVisibility);
                mBindingComponent.getStringWeaverAdapter().setText(this.subtitleText, viewModelReasonText, (StringWeaverAdapter.TextStyle) null);
                TextViewBindingAdapter.setText(this.titleText, viewModelApplicantName);
                // The style comes from the model, and stays null when no model is bound.
                mBindingComponent.getStringWeaverAdapter().setText(this.detailText, viewModelDetailText, viewModelDetailTextStyle);
                // Hands the amount view model to the nested binding; its views are updated by
                // executeBindingsOn at the end of this method.
                this.tagLayout.setViewModel(viewModelAmountViewModel);
                this.divider.setVisibility(viewModelCurrencyVisibility);
        }
        // Work that does not depend on the model runs only on a full invalidate: the click
        // listener and three rounded backgrounds.
        if ((dirtyFlags & 0x4L) != 0) {
                this.rootAllContainer.setOnClickListener(mCallback4);
                // White card background with min_corner as the corner size; every other option is
                // passed as null.
                mBindingComponent.getRoundBgAdapter().applyBackground(this.rootAllContainer,
                        this.rootAllContainer.getResources().getDimension(R.dimen.min_corner),
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        getColorFromResource(this.rootAllContainer, android.R.color.white),
                        (java.lang.Integer) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Integer) null, (java.lang.Integer) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Integer) null, (java.lang.Integer) null,
                        (java.lang.Float) null);
                // remarkText and stateText get the same min_corner radius on colorBackground.
                mBindingComponent.getRoundBgAdapter().applyBackground(this.remarkText,
                        this.remarkText.getResources().getDimension(R.dimen.min_corner),
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        getColorFromResource(this.remarkText, R.color.colorBackground),
                        (java.lang.Integer) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Integer) null, (java.lang.Integer) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Integer) null, (java.lang.Integer) null,
                        (java.lang.Float) null);
                mBindingComponent.getRoundBgAdapter().applyBackground(this.stateText,
                        this.stateText.getResources().getDimension(R.dimen.min_corner),
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        getColorFromResource(this.stateText, R.color.colorBackground),
                        (java.lang.Integer) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Integer) null, (java.lang.Integer) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null,
                        (java.lang.Integer) null, (java.lang.Integer) null,
                        (java.lang.Float) null);
        }
        // Runs unconditionally so any pending work in the nested binding, including the view model
        // set just above, is applied in this pass.
        executeBindingsOn(tagLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.weldato.lightning.viewmodel.item.ReimburseDetailContentItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Clicks with no model bound do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // sourceId is not checked because mCallback4 is the only callback routed here.
            viewModel.onItemClick();
        }
    }
}
