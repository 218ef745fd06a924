/*
 * Binds an invoice-confirmation view model to a scrolling form of twelve views. Plain getters fill
 * a title, details and tips, while observable fields drive the text, cursor position and text
 * watcher of one input box, mboundView3. Edits flow back through three inverse listeners:
 * mboundView1 and mboundView2 call plain setters, and mboundView3 writes into the primaryText
 * observable. mDirtyFlags records what changed under the object lock, and executeBindings takes
 * and clears it, refreshing only the affected views. Instances come from the static inflate
 * methods, which inflate the confirm-bill layout.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.weldato.lightning.R;

public class ConfirmBillBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mboundView1 to 3 are the edit boxes, mboundView4 is a row given a rounded white background,
     * and mboundView5 to 11 are text views filled from the view model.
     */
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;

    private final android.widget.EditText mboundView1;

    @NonNull
    private final android.widget.TextView mboundView10;

    @NonNull
    private final android.widget.TextView mboundView11;

    private final android.widget.EditText mboundView2;

    private final android.widget.EditText mboundView3;

    @NonNull
    private final android.widget.LinearLayout mboundView4;

    @NonNull
    private final android.widget.TextView mboundView5;

    @NonNull
    private final android.widget.TextView mboundView6;

    @NonNull
    private final android.widget.TextView mboundView7;

    @NonNull
    private final android.widget.TextView mboundView8;

    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * Pending-update bits: 0x1 selection, 0x2 primaryText, 0x4 watcher, 0x8 view model replaced,
     * 0x10 full invalidation. Starts with every bit set; invalidateAll in the constructor
     * overwrites it to 0x10, which every section mask contains.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private cn.weldato.lightning.viewmodel.fragment.earning.InvoiceConfirmViewModel mViewModel;

    /**
     * The watcher last attached to mboundView3, kept so the next watcher change can detach it; it
     * is null until a pass reads a watcher.
     */
    @Nullable
    private android.text.TextWatcher mboundView3WatcherOld;

    /**
     * 3 is the number of observable slots (selection, primaryText, watcher) and 12 the number of
     * mapped views. The component must supply both the RoundBgAdapter and the StringWeaverAdapter
     * used in executeBindings, though only RoundBgAdapter is checked here.
     */
    public ConfirmBillBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter.class);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so the three inverse listeners exist when the first
        // full pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone reruns every section because every mask in executeBindings contains
                // it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id setViewModel also reports through notifyPropertyChanged; other ids return
        // false and change nothing.
        if (8 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.fragment.earning.InvoiceConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x8, which re-reads every value from the new model and moves the observable
     * registrations. It skips the 0x10-only section, so the inverse listeners and background are
     * not reapplied.
     */
    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.fragment.earning.InvoiceConfirmViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 selection, 1 primaryText, 2
        // watcher.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelection((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPrimaryText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelWatcher((android.databinding.ObservableField<android.text.TextWatcher>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelection(android.databinding.ObservableField<java.lang.Integer> ViewModelSelection, int fieldId) {
        // Only a whole-value notification (BR._all) marks the field dirty; any other id returns
        // false and causes no rebind.
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryText(android.databinding.ObservableField<java.lang.String> ViewModelPrimaryText, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWatcher(android.databinding.ObservableField<android.text.TextWatcher> ViewModelWatcher, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * For example, typing into mboundView3 sets primaryText through its inverse listener, which
     * marks 0x2, so only the 0x1a sections run: the text is re-read and written back to
     * mboundView3.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change made during the pass
            // marks a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.weldato.lightning.viewmodel.fragment.earning.InvoiceConfirmViewModel viewModel = mViewModel;
        java.lang.String viewModelFirstInput = null;
        java.lang.String viewModelSecondInput = null;
        java.lang.String viewModelBillTitle = null;
        java.lang.String viewModelFirstDetail = null;
        java.lang.String viewModelSecondDetail = null;
        java.lang.String viewModelThirdDetail = null;
        java.lang.String viewModelFourthDetail = null;
        java.lang.String viewModelFirstTip = null;
        java.lang.String viewModelSecondTip = null;
        int viewModelSelectionGet = 0;
        android.text.TextWatcher viewModelWatcherGet = null;
        java.lang.String viewModelPrimaryTextGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPrimaryText = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelSelection = null;
        android.databinding.ObservableField<android.text.TextWatcher> viewModelWatcher = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // These getters are not observed, so they are re-read only when the view model is
            // replaced or everything is invalidated; a change inside the same model shows nothing
            // until then.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        viewModelSecondInput = viewModel.getSecondInput();
                        viewModelFourthDetail = viewModel.getFourthDetail();
                        viewModelSecondTip = viewModel.getSecondTip();
                        viewModelSecondDetail = viewModel.getSecondDetail();
                        viewModelBillTitle = viewModel.getBillTitle();
                        viewModelFirstTip = viewModel.getFirstTip();
                        viewModelFirstInput = viewModel.getFirstInput();
                        viewModelThirdDetail = viewModel.getThirdDetail();
                        viewModelFirstDetail = viewModel.getFirstDetail();
                    }
            }
            // A missing selection field or null value gives 0 through safeUnbox, which places the
            // cursor at the start.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selection
                        viewModelSelection = viewModel.getSelection();
                    }

                    // Registering even when the field is null drops the listener on whatever field
                    // held slot 0 before.
                    updateRegistration(0, viewModelSelection);


                    // read viewModel.selection.get(), 0 when missing
                    viewModelSelectionGet = android.databinding.ViewDataBinding.safeUnbox(viewModelSelection != null ? viewModelSelection.get() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.primaryText
                    viewModelPrimaryText = viewModel.getPrimaryText();
                }

                updateRegistration(1, viewModelPrimaryText);


                if (viewModelPrimaryText != null) {
                    // read viewModel.primaryText.get()
                    viewModelPrimaryTextGet = viewModelPrimaryText.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.watcher
                    viewModelWatcher = viewModel.getWatcher();
                }

                updateRegistration(2, viewModelWatcher);


                if (viewModelWatcher != null) {
                    // read viewModel.watcher.get()
                    viewModelWatcherGet = viewModelWatcher.get();
                }
            }
        }
        // Tips and details go through the component's StringWeaverAdapter with a null second
        // argument; the two inputs and the title use plain setText.
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelFirstInput);
            cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter stringWeaverAdapter = this.mBindingComponent.getStringWeaverAdapter();
            stringWeaverAdapter.setWovenText(this.mboundView10, viewModelFirstTip, null);
            this.mBindingComponent.getStringWeaverAdapter().setWovenText(this.mboundView11, viewModelSecondTip, null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSecondInput);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelBillTitle);
            this.mBindingComponent.getStringWeaverAdapter().setWovenText(this.mboundView6, viewModelFirstDetail, null);
            this.mBindingComponent.getStringWeaverAdapter().setWovenText(this.mboundView7, viewModelSecondDetail, null);
            this.mBindingComponent.getStringWeaverAdapter().setWovenText(this.mboundView8, viewModelThirdDetail, null);
            this.mBindingComponent.getStringWeaverAdapter().setWovenText(this.mboundView9, viewModelFourthDetail, null);
        }
        // Full invalidation only. Each edit box gets its inverse listener as the after-change
        // callback, and mboundView4 gets a rounded background with the min_corner radius and white
        // colour.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ((android.databinding.InverseBindingListener)mboundView1androidTextAttrChanged));
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ((android.databinding.InverseBindingListener)mboundView2androidTextAttrChanged));
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ((android.databinding.InverseBindingListener)mboundView3androidTextAttrChanged));
            cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter roundBgAdapter = this.mBindingComponent.getRoundBgAdapter();
            roundBgAdapter.setRoundBg(this.mboundView4, this.mboundView4.getResources().getDimension(R.dimen.min_corner), null, null, null,
		null, Integer.valueOf(getColorFromResource(this.mboundView4, R.color.white)), null, null, null,
		null, null, null, null, null,
		null, null, null, null, null,
		 null, null, null, null, null);
        }
        // The swap happens before the text write below, so a watcher that arrives in the same pass
        // as new text is already attached when that text lands.
        if ((dirtyFlags & 0x1cL) != 0) {

            // Each watcher change replaces the earlier watcher attached to mboundView3.
            this.mboundView3.removeTextChangedListener(mboundView3WatcherOld);
            this.mboundView3.addTextChangedListener(viewModelWatcherGet);
            mboundView3WatcherOld = viewModelWatcherGet;
        }
        // TextViewBindingAdapter.setText skips the write when the text is unchanged. This keeps
        // the inverse listener's own update from looping back into another write.
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelPrimaryTextGet);
        }
        // Selection is applied after the text is set above, so the cursor position set here lasts.
        if ((dirtyFlags & 0x19L) != 0) {

            // The value must lie between 0 and the length of the text in mboundView3, or
            // EditText.setSelection throws IndexOutOfBoundsException. For the text 12.50, a
            // selection of 5 puts the cursor at the end.
            this.mboundView3.setSelection(viewModelSelectionGet);
        }
    }
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs after mboundView1's text changes and copies the text into the view model through
        // setFirstInput. No registration watches firstInput, so this write does not cause a rebind
        // here.
        @Override
        public void onChange() {
            // localize variables for thread safety
            cn.weldato.lightning.viewmodel.fragment.earning.InvoiceConfirmViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model bound, the edit is dropped.
            if (viewModelJavaLangObjectNull) {


                viewModel.setFirstInput((callbackArg0));
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same as for mboundView1, but it writes mboundView2's text through setSecondInput.
        @Override
        public void onChange() {
            // localize variables for thread safety
            cn.weldato.lightning.viewmodel.fragment.earning.InvoiceConfirmViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setSecondInput((callbackArg0));
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Writing into primaryText notifies slot 1 and marks 0x2. The pass that follows finds the
        // same text already in mboundView3, so the write is skipped.
        @Override
        public void onChange() {
            // Inverse of viewModel.primaryText
            //         is viewModel.primaryText.set((java.lang.String) callbackArg_0)
            // localize variables for thread safety
            android.databinding.ObservableField<java.lang.String> viewModelPrimaryText = null;
            cn.weldato.lightning.viewmodel.fragment.earning.InvoiceConfirmViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelPrimaryTextJavaLangObjectNull = false;
            java.lang.String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPrimaryText = viewModel.getPrimaryText();

                viewModelPrimaryTextJavaLangObjectNull = (viewModelPrimaryText) != (null);
                // If either the view model or its primaryText field is null, the edit is dropped.
                if (viewModelPrimaryTextJavaLangObjectNull) {

                    viewModelPrimaryText.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };

    @NonNull
    public static ConfirmBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfirmBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_confirm_bill; the cast holds only if that layout is bound to this
        // class.
        return (ConfirmBillBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_bill, root, attachToRoot, bindingComponent);
    }
}
