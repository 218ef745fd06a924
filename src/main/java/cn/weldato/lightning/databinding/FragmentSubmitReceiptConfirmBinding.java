/*
 * Binds a receipt confirmation form: a scrolling layout with a name field and a price field, each
 * inside an input layout, plus two included layouts for adding a receipt and for an extra image.
 * The view model supplies both texts, an editable switch, two child view models and two observable
 * visibility fields, and the two inverse listeners push typed text back through the view model's
 * setters. State is shared through mDirtyFlags: setViewModel, each visibility field and
 * invalidateAll own one bit each, and executeBindings clears the bits and refreshes only the views
 * whose masks they hit before running both child bindings.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.weldato.lightning.R;

public class FragmentSubmitReceiptConfirmBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("unused")
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all: slot 2 (the inner linear layout) includes layout_add_receipt at slot
        // 7 and slot 1 (the outer linear layout) includes view_extra_image at slot 8; slots 3 to 6
        // hold the two input layouts and their edit texts.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, 
            new String[] {"layout_add_receipt"},
            new int[] {7},
            new int[] {R.layout.layout_add_receipt});
        sIncludes.setIncludes(1, 
            new String[] {"view_extra_image"},
            new int[] {8},
            new int[] {R.layout.view_extra_image});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout linearLayout;
    @Nullable
    private final cn.weldato.lightning.databinding.ViewExtraImageBinding viewExtraImageBinding;
    @NonNull
    private final android.widget.LinearLayout innerLinearLayout;
    @Nullable
    private final cn.weldato.lightning.databinding.LayoutAddReceiptBinding layoutAddReceiptBinding;
    @NonNull
    private final android.support.design.widget.TextInputLayout nameInputLayout;
    @NonNull
    private final android.widget.EditText nameEditText;
    @NonNull
    private final android.support.design.widget.TextInputLayout priceInputLayout;
    @NonNull
    private final android.widget.EditText priceEditText;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.fragment.pay.SubmitReceiptConfirmVM mViewModel;

    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener nameTextListener = new android.databinding.InverseBindingListener() {
        // Runs after each change to the name field's text. mViewModel is read into a local once,
        // so the null check and the setter call see the same object; with no view model set, the
        // typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.getName() is viewModel.setName(text)
            java.lang.String nameText = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameEditText);
            // viewModel
            cn.weldato.lightning.viewmodel.fragment.pay.SubmitReceiptConfirmVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.setName(((java.lang.String) nameText));
            }
        }
    };
    private android.databinding.InverseBindingListener priceTextListener = new android.databinding.InverseBindingListener() {
        // Same as the name listener, but reads priceEditText and writes through setPrice; with no
        // view model set, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPrice() is viewModel.setPrice(text)
            java.lang.String priceText = android.databinding.adapters.TextViewBindingAdapter.getTextString(priceEditText);
            // viewModel
            cn.weldato.lightning.viewmodel.fragment.pay.SubmitReceiptConfirmVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.setPrice(((java.lang.String) priceText));
            }
        }
    };

    /**
     * Bit 0x1 is the name visibility field, 0x2 the price visibility field, 0x4 the view model and
     * 0x8 a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public FragmentSubmitReceiptConfirmBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable fields are watched, under local ids 0 and 1, matching the
        // updateRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 2);
        // Slot 0 is the root scroll view, 1 and 2 are the linear layouts, 3 to 6 are the input
        // layouts and edit texts, and 7 and 8 are the included bindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.viewExtraImageBinding = (cn.weldato.lightning.databinding.ViewExtraImageBinding) bindings[8];
        setContainedBinding(this.viewExtraImageBinding);
        this.innerLinearLayout = (android.widget.LinearLayout) bindings[2];
        this.innerLinearLayout.setTag(null);
        this.layoutAddReceiptBinding = (cn.weldato.lightning.databinding.LayoutAddReceiptBinding) bindings[7];
        setContainedBinding(this.layoutAddReceiptBinding);
        this.nameInputLayout = (android.support.design.widget.TextInputLayout) bindings[3];
        this.nameInputLayout.setTag(null);
        this.nameEditText = (android.widget.EditText) bindings[4];
        this.nameEditText.setTag(null);
        this.priceInputLayout = (android.support.design.widget.TextInputLayout) bindings[5];
        this.priceInputLayout.setTag(null);
        this.priceEditText = (android.widget.EditText) bindings[6];
        this.priceEditText.setTag(null);
        setRootTag(root);
        // Called last, since invalidateAll reaches into both child bindings assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set, yet every mask in executeBindings (0xc, 0xd,
                // 0xe and 0x8) contains it, so the next pass refreshes every view and attaches
                // both text watchers.
                mDirtyFlags = 0x8L;
        }
        layoutAddReceiptBinding.invalidateAll();
        viewExtraImageBinding.invalidateAll();
        // Schedules a binding pass rather than running one now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first under the lock; each child is then asked in turn, and
            // false comes back only when all three are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutAddReceiptBinding.hasPendingBindings()) {
            return true;
        }
        if (viewExtraImageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 34 is the only one accepted; it goes to setViewModel, and any other id
        // returns false.
        if (34 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.fragment.pay.SubmitReceiptConfirmVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.fragment.pay.SubmitReceiptConfirmVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 belongs to masks 0xc, 0xd and 0xe, so a new view model refreshes the texts,
            // the enabled state, both child view models and both visibility fields.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 34 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        layoutAddReceiptBinding.setLifecycleOwner(lifecycleOwner);
        viewExtraImageBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the name visibility field and 1 the price visibility field, as registered
        // in executeBindings; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstField((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeSecondField((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstField(android.databinding.ObservableField<java.lang.Integer> firstField, int fieldId) {
        // Reacts only to a whole-object change (BR._all), which ObservableField reports when its
        // value is set; returning true makes the base class schedule a rebind.
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondField(android.databinding.ObservableField<java.lang.Integer> secondField, int fieldId) {
        // Same rule for the price visibility field, which owns bit 0x2.
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so changes that arrive during the pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field values
        java.lang.String viewModelName = null;
        java.lang.String viewModelPrice = null;
        // viewModel
        cn.weldato.lightning.viewmodel.fragment.pay.SubmitReceiptConfirmVM viewModel = mViewModel;
        // viewModel.getNameVisibility().get()
        int viewModelNameVisibilityGet = 0;
        // viewModel.getPriceVisibility().get()
        int viewModelPriceVisibilityGet = 0;
        // viewModel.getInvoiceSelectItemViewModel()
        cn.weldato.lightning.viewmodel.item.InvoiceSelectItemViewModel viewModelInvoiceSelectItemViewModel = null;
        // viewModel.isEditable()
        boolean viewModelIsEditable = false;
        // viewModel.getExtraImageVM()
        cn.weldato.lightning.viewmodel.others.ExtraImageVM viewModelExtraImageVM = null;
        // viewModel.getNameVisibility()
        android.databinding.ObservableField<java.lang.Integer> viewModelNameVisibility = null;
        // viewModel.getPriceVisibility()
        android.databinding.ObservableField<java.lang.Integer> viewModelPriceVisibility = null;

        // 0xf covers all four bits, so values are gathered whenever anything at all is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // Plain view model values are read only when the view model or a full refresh is
            // dirty; with a null view model they stay null and false, which empties both texts and
            // disables both fields.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        viewModelName = viewModel.getName();
                        viewModelPrice = viewModel.getPrice();
                        viewModelInvoiceSelectItemViewModel = viewModel.getInvoiceSelectItemViewModel();
                        viewModelIsEditable = viewModel.isEditable();
                        viewModelExtraImageVM = viewModel.getExtraImageVM();
                    }


            }
            if ((dirtyFlags & 0xdL) != 0) {


                    // Fetches the field again and re-registers slot 0, so the binding listens to
                    // the current view model's observable and no longer to one from a replaced
                    // view model.
                    viewModelNameVisibility = ((viewModel != null) ? viewModel.getNameVisibility() : null);

                    updateRegistration(0, viewModelNameVisibility);


                    // safeUnbox turns a missing field or a null value into 0, which is
                    // View.VISIBLE, so the name input layout shows in that case.
                    viewModelNameVisibilityGet = android.databinding.ViewDataBinding.safeUnbox(viewModelNameVisibility != null ? viewModelNameVisibility.get() : null);


            }
            // If only the price visibility field fires, the flags are 0x2: 0x2 & 0xc and 0x2 & 0xd
            // are both 0, while 0x2 & 0xe is 2, so only priceInputLayout is updated in the pass.
            if ((dirtyFlags & 0xeL) != 0) {


                    viewModelPriceVisibility = ((viewModel != null) ? viewModel.getPriceVisibility() : null);

                    updateRegistration(1, viewModelPriceVisibility);


                    viewModelPriceVisibilityGet = android.databinding.ViewDataBinding.safeUnbox(viewModelPriceVisibility != null ? viewModelPriceVisibility.get() : null);


            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Hands the child view models down here; the children apply them when
            // executeBindingsOn runs at the end of this pass.
            this.viewExtraImageBinding.setViewModel(viewModelExtraImageVM);
            this.layoutAddReceiptBinding.setViewModel(viewModelInvoiceSelectItemViewModel);
            this.nameEditText.setEnabled(viewModelIsEditable);
            // TextViewBindingAdapter.setText leaves the view alone when the text is equal, so text
            // just typed and written back by the listener does not reset the field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, viewModelName);
            this.priceEditText.setEnabled(viewModelIsEditable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceEditText, viewModelPrice);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.nameInputLayout.setVisibility(viewModelNameVisibilityGet);
        }
        // The text watchers are attached only on a full refresh, because the listener objects are
        // fixed fields and need wiring only once.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameTextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.priceEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, priceTextListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.priceInputLayout.setVisibility(viewModelPriceVisibilityGet);
        }
        // Children run after this binding's own views, so they pick up the view models passed to
        // them above.
        executeBindingsOn(layoutAddReceiptBinding);
        executeBindingsOn(viewExtraImageBinding);
    }
    @NonNull
    public static FragmentSubmitReceiptConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSubmitReceiptConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the fragment_submit_receipt_confirm layout and returns its binding.
        return android.databinding.DataBindingUtil.<FragmentSubmitReceiptConfirmBinding>inflate(inflater, cn.weldato.lightning.R.layout.fragment_submit_receipt_confirm, root, attachToRoot, bindingComponent);
    }


}
