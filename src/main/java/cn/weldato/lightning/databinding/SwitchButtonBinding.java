/*
 * Binds a MySwitchButton both ways to a SwitchButtonViewModel. enabled sets the switch's enabled
 * state and an alpha of 1 or 0.5, and isOpen sets its checked state. A user toggle reaches the
 * model by two routes: checkedBinding writes the new state back into isOpen, and checkedListener
 * forwards it to the view model's onCheckedChangeListener function. The dirty bits are 0x1
 * enabled, 0x2 isOpen, 0x4 new view model and 0x8 full refresh; only a full refresh installs the
 * two listeners.
 */
package cn.weldato.lightning.databinding;

import android.databinding.generated.callback.OnCheckedChangeListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements the Listener interface so that the OnCheckedChangeListener built in the constructor
 * calls back into _internalCallbackOnCheckedChanged.
 */
public class SwitchButtonBinding extends android.databinding.ViewDataBinding implements OnCheckedChangeListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the only view is the root switch.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final cn.weldato.lightning.component.view.MySwitchButton switchButton;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.others.SwitchButtonViewModel mViewModel;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener checkedListener;
    // writes the switch state back into viewModel.isOpen
    private android.databinding.InverseBindingListener checkedBinding = new android.databinding.InverseBindingListener() {
        // Runs when the switch reports a checked change through the hook installed in
        // executeBindings. It reads the switch's current state and stores it into isOpen, and does
        // nothing if the view model or its isOpen field is null.
        @Override
        public void onChange() {
            boolean isSwitchButtonChecked = cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper.isChecked(switchButton);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isOpen
            android.databinding.ObservableField<java.lang.Boolean> viewModelIsOpen = null;
            // viewModel
            cn.weldato.lightning.viewmodel.others.SwitchButtonViewModel viewModel = mViewModel;
            // viewModel.isOpen != null
            boolean viewModelIsOpenJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelIsOpen = viewModel.isOpen();

                viewModelIsOpenJavaLangObjectNull = (viewModelIsOpen) != (null);
                if (viewModelIsOpenJavaLangObjectNull) {




                    // Setting isOpen fires slot 1, which sets bit 0x2 and schedules a rebind that
                    // passes the value back to setChecked.
                    viewModelIsOpen.set(((boolean) (isSwitchButtonChecked)));
                }
            }
        }
    };

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so toggles that arrive mid-pass trigger
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.weldato.lightning.viewmodel.others.SwitchButtonViewModel viewModel = mViewModel;
        // viewModel.isOpen.get()
        java.lang.Boolean viewModelIsOpenGet = null;
        // viewModel.enabled.get() ? (float) 1 : (float) 0.5
        float viewModelEnabledGetFloatFloat1Float05 = 0f;
        // viewModel.enabled.get()
        boolean viewModelEnabledGetBool = false;

        // 0xf is all four input bits; 0x10 and 0x20 are set only inside this pass.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is an enabled change (0x1), a new view model (0x4) or a full refresh (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    // viewModel != null ? viewModel.enabled : null
                    android.databinding.ObservableField<java.lang.Boolean> viewModelEnabled = null;
                if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getEnabled();
                }
                    updateRegistration(0, viewModelEnabled);

                    // safeUnbox maps a null Boolean to false, so a missing view model or enabled
                    // field disables the switch.
                    viewModelEnabledGetBool = android.databinding.ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.get() : null);
                    // Example: enabled true gives an alpha of 1f; false or null gives 0.5f.
                    viewModelEnabledGetFloatFloat1Float05 = ((viewModelEnabledGetBool) ? ((float) 1) : ((float) 0.5f));
                // Marks the chosen side of the enabled branch: 0x20 when true, 0x10 when false.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelEnabledGetBool) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
            // 0xe is an isOpen change (0x2), a new view model (0x4) or a full refresh (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    // viewModel != null ? viewModel.isOpen : null
                    android.databinding.ObservableField<java.lang.Boolean> viewModelIsOpen = null;
                if (viewModel != null) {
                        // read viewModel.isOpen
                        viewModelIsOpen = viewModel.isOpen();
                }
                    updateRegistration(1, viewModelIsOpen);

                    if (viewModelIsOpen != null) {
                        // read viewModel.isOpen.get()
                        viewModelIsOpenGet = viewModelIsOpen.get();
                    }
            }
        }
        // A null isOpen value is passed to setChecked as a null Boolean, not as false.
        if ((dirtyFlags & 0xeL) != 0) {

            cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper.setChecked(this.switchButton, viewModelIsOpenGet);
        }
        // Only a full refresh (0x8) installs the two listeners; setViewModel sets 0x4, so they
        // stay in place when the view model is replaced.
        if ((dirtyFlags & 0x8L) != 0) {

            cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper.setCheckedAttrChanged(this.switchButton, checkedBinding);
            cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper.setCheckedChangeListener(this.switchButton, this.checkedListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.switchButton.setEnabled(viewModelEnabledGetBool);
            // setAlpha needs API 11, so on older builds only the enabled state changes.
            if(getBuildSdkInt() >= 11) {
                 this.switchButton.setAlpha(viewModelEnabledGetFloatFloat1Float05);
            }
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton button, boolean isChecked) {
        // localize variables for thread safety
        // viewModel.onCheckedChangeListener != null
        boolean viewModelOnCheckedChangeListenerJavaLangObjectNull = false;
        // viewModel.onCheckedChangeListener != null ? viewModel.onCheckedChangeListener.invoke(isChecked) : null
        kotlin.Unit viewModelOnCheckedChangeListenerCallbackBoolean = null;
        // viewModel
        cn.weldato.lightning.viewmodel.others.SwitchButtonViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Called with sourceId 1 from checkedListener, and sourceId is not examined. Invokes the
        // view model's Function1 with the new state only when both the view model and its function
        // are non-null; the returned Unit is kept only in a local.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // read viewModel.onCheckedChangeListener
            kotlin.jvm.functions.Function1<java.lang.Boolean, kotlin.Unit> viewModelOnCheckedChangeListener = viewModel.getOnCheckedChangeListener();

            viewModelOnCheckedChangeListenerJavaLangObjectNull = (viewModelOnCheckedChangeListener) != (null);
            if (viewModelOnCheckedChangeListenerJavaLangObjectNull) {


                // read viewModel.onCheckedChangeListener.invoke(isChecked)
                viewModelOnCheckedChangeListenerCallbackBoolean = viewModelOnCheckedChangeListener.invoke(isChecked);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public SwitchButtonBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots, enabled and isOpen, and one view slot holding the switch as root.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.switchButton = (cn.weldato.lightning.component.view.MySwitchButton) bindings[0];
        this.switchButton.setTag(null);
        setRootTag(root);
        // listeners
        this.checkedListener = new OnCheckedChangeListener(this, 1);
        // Comes after checkedListener is assigned, so the first full bind installs a non-null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8, which is in every mask, so the next pass re-applies all state and
                // installs the listeners.
                mDirtyFlags = 0x8L;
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
        // Only variable id 19 is accepted; any other id returns false, and a non-null object of
        // another type fails the cast.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.others.SwitchButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.others.SwitchButtonViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new view model re-reads enabled and isOpen and
            // re-registers both fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is enabled and slot 1 is isOpen, matching the updateRegistration calls; any other
        // slot is not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsOpen((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(android.databinding.ObservableField<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        // fieldId 0 is the whole-object notification from ObservableField.set; enabled maps to
        // 0x1, which refreshes the enabled state and alpha.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsOpen(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsOpen, int fieldId) {
        // isOpen maps to 0x2, which re-applies the checked state, including after checkedBinding
        // writes a user toggle back.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
