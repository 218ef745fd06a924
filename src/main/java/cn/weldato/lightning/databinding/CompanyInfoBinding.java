/*
 * Binds a company-info view model to a layout of thirteen views. Observable fields for company
 * name, enabled state, subtitle, hint, email and address fill text boxes and switch visibility,
 * and three clicks are sent back to the view model. An observable change, a new view model or
 * invalidateAll each set a bit in mDirtyFlags under the object lock. executeBindings later takes
 * and clears those bits and refreshes only the views whose bits are set. A full invalidation also
 * wires the click listeners and draws rounded backgrounds, which later passes leave alone until
 * invalidateAll runs again.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.R;

/**
 * Implements the click Listener so the three OnClickListener wrappers made in the constructor call
 * back into _internalCallbackOnClick with their numeric source id.
 */
public class CompanyInfoBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null and are handed to mapBindings as they are, so it gets no
     * included-layout table and no id table.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Views come from the mapBindings array by index: mboundView9 to 12 show address, hint,
     * company name and email, mboundView3 shows the subtitle and mboundView6 the app code.
     */
    private final android.support.design.widget.TextInputEditText mboundView10;

    private final android.support.design.widget.TextInputEditText mboundView11;

    private final android.support.design.widget.TextInputEditText mboundView12;

    @NonNull
    private final android.widget.TextView mboundView3;

    @NonNull
    private final android.widget.LinearLayout mboundView5;

    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * Bit set of pending updates: 0x1 company name, 0x2 enabled, 0x4 subtitle, 0x8 hint, 0x10
     * email, 0x20 address, 0x40 view model replaced, 0x80 full invalidation. It starts as -1L and
     * is overwritten to 0x80 by invalidateAll in the constructor, and every later read and write
     * happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * Public so the owning screen can reach it directly; it receives mCallback3 on a full
     * invalidation.
     */
    @NonNull
    public final android.widget.ImageView actionIcon;

    /**
     * Root view at index 0, the same view passed to setRootTag in the constructor.
     */
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    private final android.widget.LinearLayout mboundView1;

    private final android.widget.ImageView mboundView2;

    @NonNull
    private final android.widget.ImageView mboundView4;

    @NonNull
    private final android.widget.ImageView mboundView7;

    private final android.support.design.widget.TextInputEditText mboundView9;

    /**
     * Nullable. Every reader copies it into a local first and treats null as no data: texts become
     * null, enabled becomes false and clicks are dropped.
     */
    @Nullable
    private cn.weldato.lightning.viewmodel.fragment.enterprise.CompanyInfoVM mViewModel;

    /**
     * Click wrappers are built once in the constructor and each forwards its own id: 3 for
     * actionIcon, 2 for mboundView5, 1 for mboundView1. executeBindings attaches them only on a
     * full invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * The 6 given to super is the number of observable slots, matching local field ids 0 to 5 in
     * onFieldChange, and 13 is the number of view positions mapBindings fills.
     */
    public CompanyInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // Fails at construction when no component is supplied, rather than at the first
        // executeBindings, which calls getRoundBgAdapter on the component.
        ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter.class);
        this.mboundView10 = (android.support.design.widget.TextInputEditText) bindings[10];
        // Each mapped view has its tag cleared; setRootTag then tags the root so the binding can
        // be found from the root view.
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.support.design.widget.TextInputEditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.support.design.widget.TextInputEditText) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.actionIcon = (android.widget.ImageView) bindings[8];
        this.actionIcon.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.support.design.widget.TextInputEditText) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass fills every view, even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than adding a bit: 0x80 alone is enough because every
                // section mask in executeBindings contains it, for example 0xc1 = 0x80 | 0x40 |
                // 0x1.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from an observable change that has not
            // been processed yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the same id setViewModel passes to notifyPropertyChanged. Any other id leaves the
        // binding untouched and returns false, so the caller knows the variable was not taken.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.fragment.enterprise.CompanyInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x40, which every section mask contains, so the next pass re-reads every field from the
     * new model and moves each observable registration to it. It does not set 0x80, so listeners
     * and backgrounds are not reapplied.
     */
    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.fragment.enterprise.CompanyInfoVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, from 0 for
        // company name to 5 for address, and picks which dirty bit to set. Returning true requests
        // a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCompanyName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((cn.weldato.lightning.common.ObservableValue<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelAddress((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCompanyName(android.databinding.ObservableField<java.lang.String> ViewModelCompanyName, int fieldId) {
        // Only a whole-value notification (BR._all, the id ObservableField.set raises) marks the
        // field dirty; other field ids return false and cause no rebind.
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(android.databinding.ObservableField<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(cn.weldato.lightning.common.ObservableValue<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHint(android.databinding.ObservableField<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(android.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(android.databinding.ObservableField<java.lang.String> ViewModelAddress, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes values first and writes views second, with each section guarded by its own dirty
     * mask. For example, an email change sets 0x10, so only the 0xd0 sections run: email is
     * re-read, its registration is refreshed, and mboundView12 gets the new text while every other
     * view stays as it is.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works against one view model, even if
        // setViewModel runs meanwhile.
        cn.weldato.lightning.viewmodel.fragment.enterprise.CompanyInfoVM viewModel = mViewModel;
        int viewModelDataUnavailableViewVISIBLEViewGONE = 0;
        boolean viewModelEnabled = false;
        java.lang.String viewModelAppCode = null;
        android.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        android.databinding.ObservableField<java.lang.String> viewModelAddress = null;
        android.databinding.ObservableField<java.lang.String> viewModelHint = null;
        java.lang.Boolean viewModelEnabledGet = null;
        cn.weldato.lightning.common.ObservableValue<java.lang.String> viewModelSubtitle = null;
        android.databinding.ObservableField<java.lang.String> viewModelCompanyName = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelEnabled1 = null;
        int viewModelCompanyInfoNullViewGONEViewVISIBLE = 0;
        boolean viewModelCompanyInfoNull = false;
        java.lang.String viewModelHintGet = null;
        cn.weldato.lightning.domain.responses.old.CompanyInfo viewModelCompanyInfoValue = null;
        java.lang.String viewModelSubtitleGet = null;
        java.lang.String viewModelEmailGet = null;
        java.lang.String viewModelCompanyNameGet = null;
        java.lang.String viewModelAddressGet = null;

        // 0xff covers every bit a pass reacts to; if none is set, nothing is read.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.companyName
                        viewModelCompanyName = viewModel.getCompanyName();
                    }

                    // Registration runs even when the field is null, which drops the listener on
                    // any earlier field in slot 0 and attaches one to the current field.
                    updateRegistration(0, viewModelCompanyName);


                    if (viewModelCompanyName != null) {
                        // read viewModel.companyName.get()
                        viewModelCompanyNameGet = viewModelCompanyName.get();
                    }
                }
            // A null field or null value unboxes to false through safeUnbox, which leaves
            // mboundView1 disabled and mboundView4 GONE; true makes mboundView1 enabled and
            // mboundView4 VISIBLE.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled1 = viewModel.getEnabled();
                    }

                    updateRegistration(1, viewModelEnabled1);


                    if (viewModelEnabled1 != null) {
                        // read viewModel.enabled.get()
                        viewModelEnabledGet = viewModelEnabled1.get();
                    }


                    // read viewModel.enabled.get().booleanValue()
                    viewModelEnabled = android.databinding.ViewDataBinding.safeUnbox(viewModelEnabledGet);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelEnabled) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read viewModel.enabled.get() ? View.VISIBLE : View.GONE
                viewModelDataUnavailableViewVISIBLEViewGONE = ((viewModelEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }

                    // Slot 2 holds the subtitle, and the same null handling applies: a missing
                    // subtitle clears the text of mboundView3.
                    updateRegistration(2, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
                }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hint
                        viewModelHint = viewModel.getHint();
                    }

                    updateRegistration(3, viewModelHint);


                    if (viewModelHint != null) {
                        // read viewModel.hint.get()
                        viewModelHintGet = viewModelHint.get();
                    }
                }
            // companyInfo is read through a plain getter with no registration, so a new
            // CompanyInfo inside the same view model shows up only after setViewModel or a full
            // invalidation.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.companyInfo
                        viewModelCompanyInfoValue = viewModel.getCompanyInfo();
                    }


                    // read viewModel.companyInfo == null
                    viewModelCompanyInfoNull = (viewModelCompanyInfoValue) == (null);
                if((dirtyFlags & 0xc0L) != 0) {
                    if(viewModelCompanyInfoNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read viewModel.companyInfo == null ? View.GONE : View.VISIBLE
                viewModelCompanyInfoNullViewGONEViewVISIBLE = ((viewModelCompanyInfoNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // Null company info gives mboundView7 GONE and a null app code for mboundView6;
                // otherwise mboundView7 is VISIBLE and mboundView6 shows app_code.
                if (viewModelCompanyInfoValue != null) {
                    // read viewModel.companyInfo.app_code
                    viewModelAppCode = viewModelCompanyInfoValue.getApp_code();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }

                    updateRegistration(4, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }
                }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }

                    updateRegistration(5, viewModelAddress);


                    if (viewModelAddress != null) {
                        // read viewModel.address.get()
                        viewModelAddressGet = viewModelAddress.get();
                    }
                }
        }
        // Each view is written only under the same mask used to compute its value, so values still
        // at their defaults above are never written.
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelCompanyNameGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView1.setEnabled(viewModelEnabled);
            this.mboundView4.setVisibility(viewModelDataUnavailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelEmailGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            this.mboundView7.setVisibility(viewModelCompanyInfoNullViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelAppCode);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The hint field is written as the text of mboundView10, through the same setText
            // adapter as the other fields.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelHintGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelAddressGet);
        }
        // Only a full invalidation reaches here, so click listeners and backgrounds are set after
        // construction or an explicit invalidateAll, not when the view model changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.actionIcon.setOnClickListener(mCallback3);
            this.mboundView1.setOnClickListener(mCallback1);
            cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter roundBgAdapter = this.mBindingComponent.getRoundBgAdapter();
            // Only one option is filled: the whiteAlpha30 colour resolved for mboundView2. Every
            // other setRoundBg argument is null.
            roundBgAdapter.setRoundBg(this.mboundView2, null, null, null, null, null,
		Integer.valueOf(getColorFromResource(this.mboundView2, R.color.whiteAlpha30)), null, null, null, null,
		null, null, null, null, null,
		null, null, null, null, null,
		 null, null, null, null);
            this.mboundView5.setOnClickListener(mCallback2);
            // Same adapter for mboundView6, this time with the radius_2 dimension as the second
            // argument and colorPrimaryShallow15 as the colour argument.
            this.mBindingComponent.getRoundBgAdapter().setRoundBg(this.mboundView6, this.mboundView6.getResources().getDimension(R.dimen.radius_2), null, null, null,
		null, Integer.valueOf(getColorFromResource(this.mboundView6, R.color.colorPrimaryShallow15)), null, null, null,
		null, null, null, null, null,
		null, null, null, null, null,
		 null, null, null, null, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each wrapper in the constructor; ids outside 1 to 3 match no
        // case and do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                cn.weldato.lightning.viewmodel.fragment.enterprise.CompanyInfoVM viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click made while no view model is bound is dropped.
                if (viewModelJavaLangObjectNull) {


                    viewModel.onHeaderClick();
                }
                break;
            }
            // Id 2 comes from the mboundView5 row and calls onAppCodeClick.
            case 2: {
                // localize variables for thread safety
                cn.weldato.lightning.viewmodel.fragment.enterprise.CompanyInfoVM viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAppCodeClick();
                }
                break;
            }
            // Id 3 comes from actionIcon and calls onActionClick.
            case 3: {
                // localize variables for thread safety
                cn.weldato.lightning.viewmodel.fragment.enterprise.CompanyInfoVM viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onActionClick();
                }
                break;
            }
        }
    }
}
