/*
 * Binds the bill-application layout to an ApplyBillVM. Five ObservableField<String> values from
 * the view model fill four text views and the amount EditText. Two radio groups get the view
 * model's checked-change listeners, and two clicks call into the view model. Each observable
 * change, view-model swap or full invalidation sets a bit in mDirtyFlags and asks for a rebind;
 * executeBindings then takes and clears those bits and refreshes only the views whose bits are
 * set. Text typed into the amount field flows back through an inverse listener into the same
 * amount field, and the included extra-image binding gets the view model's image model and is
 * bound after this one.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;

/**
 * Implements OnClickListener.Listener so both click wrappers route into _internalCallbackOnClick,
 * told apart by their source id.
 */
public class ApplyBillFragmentBinding extends ViewDataBinding implements OnClickListener.Listener{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Binding of the included view_extra_image layout, taken from slot 11 of the bindings array;
     * invalidation, pending-binding checks and the lifecycle owner are all passed on to it.
     */
    @Nullable
    private final cn.weldato.lightning.databinding.ViewExtraImageBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.RadioGroup mboundView6;
    @NonNull
    private final android.widget.RadioGroup mboundView7;
    @NonNull
    private final android.widget.EditText mboundView8;
    @NonNull
    private final cn.ixmevan.basiclib.components.rippleview.RippleView mboundView9;
    /**
     * The four radio buttons are found by id through sViewsWithIds (indexes 12 to 15) and have no
     * bound expressions here.
     */
    @NonNull
    public final android.widget.RadioButton rbEinvoice;
    @NonNull
    public final android.widget.RadioButton rbNormal;
    @NonNull
    public final android.widget.RadioButton rbPaper;
    @NonNull
    public final android.widget.RadioButton rbSpecial;
    /**
     * mCallback1 carries source id 2 and mCallback0 carries source id 1; _internalCallbackOnClick
     * switches on those ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback0;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.fragment.earning.ApplyBillVM mViewModel;
    // listeners
    private android.databinding.InverseBindingListener inputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAmount().get()
            //         is viewModel.getAmount().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // viewModel.getAmount()
            android.databinding.ObservableField<java.lang.String> viewModelAmount = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAmount() != null
            boolean viewModelAmountJavaLangObjectNull = false;
            // viewModel
            cn.weldato.lightning.viewmodel.fragment.earning.ApplyBillVM viewModel = mViewModel;



            // When the view model or its amount field is null, the typed text is dropped and
            // nothing is written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAmount = viewModel.getAmount();

                viewModelAmountJavaLangObjectNull = (viewModelAmount) != (null);
                if (viewModelAmountJavaLangObjectNull) {




                    // Writing the value fires amount's change, which sets dirty bit 0x1 and
                    // rebinds the EditText with the same text.
                    viewModelAmount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bit layout: 0x1 amount, 0x2 bankInfo, 0x4 contactInfo, 0x8 invoiceLabel, 0x10 payerName,
     * 0x20 view model, 0x40 full invalidation. The -1 start has every bit set until the
     * constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sized for the 16 bound views; the include sits inside view index 1 and its binding lands
        // at index 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1,
                new String[]{"view_extra_image"},
                new int[]{11},
                new int[]{R.layout.view_extra_image});
        // Views with an id but no expression, mapped to bindings indexes 12 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rb_normal, 12);
        sViewsWithIds.put(R.id.rb_special, 13);
        sViewsWithIds.put(R.id.rb_paper, 14);
        sViewsWithIds.put(R.id.rb_einvoice, 15);
    }
    public ApplyBillFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange and
        // the updateRegistration calls.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // executeBindings calls getRoundBgAdapter and getStringWeaverAdapter on mBindingComponent,
        // so a null component fails here at construction rather than during the first bind.
        ensureBindingComponentIsNotNull(RoundBgAdapter.class);

        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        // Clearing the tags that mapBindings used to locate views; the same is done for each bound
        // view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (cn.weldato.lightning.databinding.ViewExtraImageBinding) bindings[11];
        // Links the included binding to this one so its rebind requests go through this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RadioGroup) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RadioGroup) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (cn.ixmevan.basiclib.components.rippleview.RippleView) bindings[9];
        this.mboundView9.setTag(null);
        this.rbEinvoice = (android.widget.RadioButton) bindings[15];
        this.rbNormal = (android.widget.RadioButton) bindings[12];
        this.rbPaper = (android.widget.RadioButton) bindings[14];
        this.rbSpecial = (android.widget.RadioButton) bindings[13];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 2);
        mCallback0 = new OnClickListener(this, 1);
        // Schedules the first full bind so every view is filled before it is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x40 is part of every mask tested in
                // executeBindings, so this one bit runs every branch.
                mDirtyFlags = 0x40L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; the cast throws ClassCastException for a value of
        // another type, and any other id returns false without change.
        if (4 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.fragment.earning.ApplyBillVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.fragment.earning.ApplyBillVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 is in every read mask (0x60, 0x61, 0x62, 0x64, 0x68, 0x70), so a new view model
            // re-reads every getter and re-registers every observable.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Only the included binding receives the lifecycle owner.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 amount, 1 bankInfo, 2
        // contactInfo, 3 invoiceLabel, 4 payerName. Returning true lets the base class request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAmount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBankInfo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelContactInfo((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelInvoiceLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPayerName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAmount(android.databinding.ObservableField<java.lang.String> ViewModelAmount, int fieldId) {
        // Only fieldId 0, a whole-value change, marks the bit; any other id returns false and
        // causes no rebind. The four methods below follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBankInfo(android.databinding.ObservableField<java.lang.String> ViewModelBankInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactInfo(android.databinding.ObservableField<java.lang.String> ViewModelContactInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInvoiceLabel(android.databinding.ObservableField<java.lang.String> ViewModelInvoiceLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayerName(android.databinding.ObservableField<java.lang.String> ViewModelPayerName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInvoiceLabelJavaLangObjectNullviewModelInvoiceLabelGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelInvoiceLabel = null;
        java.lang.String viewModelBankInfoJavaLangObjectNullviewModelBankInfoGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelBankInfo = null;
        java.lang.String viewModelAmountJavaLangObjectNullviewModelAmountGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelAmount = null;
        android.widget.RadioGroup.OnCheckedChangeListener viewModelInvoiceTypeListener = null;
        java.lang.String viewModelPayerNameJavaLangObjectNullviewModelPayerNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPayerName = null;
        android.widget.RadioGroup.OnCheckedChangeListener viewModelDeliveryTypeListener = null;
        cn.weldato.lightning.viewmodel.fragment.earning.ApplyBillVM viewModel = mViewModel;
        java.lang.String viewModelContactInfoJavaLangObjectNullviewModelContactInfoGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelContactInfo = null;
        cn.weldato.lightning.viewmodel.others.ExtraImageVM viewModelImageVM = null;

        // 0x7f covers all seven bits; with none set, no getter is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Listeners and the image model depend only on which view model is set, so they are
            // re-read only for 0x20 or 0x40.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.invoiceTypeListener
                        viewModelInvoiceTypeListener = viewModel.getInvoiceTypeListener();
                        // read viewModel.deliveryTypeListener
                        viewModelDeliveryTypeListener = viewModel.getDeliveryTypeListener();
                        // read viewModel.imageVM
                        viewModelImageVM = viewModel.getImageVM();
                    }
            }
            // Example: amount.set("12.50") calls onFieldChange(0, field, 0), which sets 0x1; this
            // block and the EditText update at the end run, while masks such as 0x62 or 0x60 fail
            // and leave the other views alone.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amount
                        viewModelAmount = viewModel.getAmount();
                    }
                    // Moves slot 0's listener onto the current field, or drops it when null, so
                    // replacing the ObservableField instance is still tracked.
                    updateRegistration(0, viewModelAmount);


                    if (viewModelAmount != null) {
                        // read viewModel.amount.get()
                        viewModelAmountJavaLangObjectNullviewModelAmountGet = viewModelAmount.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bankInfo
                        viewModelBankInfo = viewModel.getBankInfo();
                    }
                    updateRegistration(1, viewModelBankInfo);


                    if (viewModelBankInfo != null) {
                        // read viewModel.bankInfo.get()
                        viewModelBankInfoJavaLangObjectNullviewModelBankInfoGet = viewModelBankInfo.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contactInfo
                        viewModelContactInfo = viewModel.getContactInfo();
                    }
                    updateRegistration(2, viewModelContactInfo);


                    if (viewModelContactInfo != null) {
                        // read viewModel.contactInfo.get()
                        viewModelContactInfoJavaLangObjectNullviewModelContactInfoGet = viewModelContactInfo.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.invoiceLabel
                        viewModelInvoiceLabel = viewModel.getInvoiceLabel();
                    }
                    updateRegistration(3, viewModelInvoiceLabel);


                    if (viewModelInvoiceLabel != null) {
                        // read viewModel.invoiceLabel.get()
                        viewModelInvoiceLabelJavaLangObjectNullviewModelInvoiceLabelGet = viewModelInvoiceLabel.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.payerName
                        viewModelPayerName = viewModel.getPayerName();
                    }
                    updateRegistration(4, viewModelPayerName);


                    if (viewModelPayerName != null) {
                        // read viewModel.payerName.get()
                        viewModelPayerNameJavaLangObjectNullviewModelPayerNameGet = viewModelPayerName.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {

            // A null view model or label leaves the text view with null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelInvoiceLabelJavaLangObjectNullviewModelInvoiceLabelGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.mboundView11.setViewModel(viewModelImageVM);
            // The radio groups' listeners are set through BindingAdapterHelper; a null view model
            // passes null listeners.
            BindingAdapterHelper.setCheckedChangeListener(this.mboundView6, viewModelInvoiceTypeListener);
            BindingAdapterHelper.setCheckedChangeListener(this.mboundView7, viewModelDeliveryTypeListener);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // This block runs only on full invalidation: the click listeners, text watcher and
            // background do not depend on view-model data.
            this.mboundView2.setOnClickListener(mCallback0);
            android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mboundView8TextAttrChanged = null;
            android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mboundView8AfterTextChanged = null;
            // Only the inverse listener is installed; the before, on and after text callbacks are
            // null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mboundView8TextAttrChanged, mboundView8AfterTextChanged, inputandroidTextAttrChanged);
            // Rounded background built from the min_corner dimension and the white colour; every
            // other option is passed as null.
            mBindingComponent.getRoundBgAdapter().setRoundBackground(this.mboundView2, this.mboundView2.getResources().getDimension(R.dimen.min_corner), (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, getColorFromResource(this.mboundView2, R.color.white), (java.lang.Integer) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Float) null);
            this.mboundView9.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPayerNameJavaLangObjectNullviewModelPayerNameGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Bank info and contact info go through StringWeaverAdapter with a null style rather
            // than plain setText.
            mBindingComponent.getStringWeaverAdapter().setWeavedText(this.mboundView4, viewModelBankInfoJavaLangObjectNullviewModelBankInfoGet, (StringWeaverAdapter.TextStyle) null);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            mBindingComponent.getStringWeaverAdapter().setWeavedText(this.mboundView5, viewModelContactInfoJavaLangObjectNullviewModelContactInfoGet, (StringWeaverAdapter.TextStyle) null);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // the echo from the inverse listener does not loop.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelAmountJavaLangObjectNullviewModelAmountGet);
        }
        // The included binding is run after its setViewModel call above, so it binds with the
        // current image model.
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the clickable row mboundView2 and source 2 is the ripple view mboundView9.
        // mViewModel is read once into a local so the null check and the call see the same object;
        // with no view model the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                cn.weldato.lightning.viewmodel.fragment.earning.ApplyBillVM viewModel = mViewModel;
                // viewModel != null



                if (viewModel != null) {


                    viewModel.showInvoiceDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                cn.weldato.lightning.viewmodel.fragment.earning.ApplyBillVM viewModel = mViewModel;
                // viewModel != null



                if (viewModel != null) {


                    viewModel.openCustomerSelect();
                }
                break;
            }
        }
    }

    @NonNull
    public static ApplyBillFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; construction throws when that component is null because of
        // the check in the constructor.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ApplyBillFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_apply_bill; the cast holds only if that layout's binding class is this
        // one.
        return (ApplyBillFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, cn.weldato.lightning.R.layout.fragment_apply_bill, root, attachToRoot, bindingComponent);
    }
}
