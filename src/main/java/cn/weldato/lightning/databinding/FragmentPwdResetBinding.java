/*
 * Binds a password-reset screen's two EditTexts, strength view and submit TextView to a
 * PasswordResetVM, and keeps them in step in both directions. A new view model, a change to one of
 * its three observed fields, or a full invalidation each set a bit in mDirtyFlags. executeBindings
 * then takes and clears those bits under the lock and updates only the views that the bits touch.
 * Text typed into the two fields flows back into the view model's oldPassword and newPassword
 * through mPasswordListener and mConfirmListener. Clicks on the submit TextView reach
 * _internalCallbackOnClick, which calls submit; with a null view model every path binds nulls or
 * does nothing.
 */
package cn.weldato.lightning.databinding;

import android.databinding.ViewDataBinding;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.AppBindingComponent;

public class FragmentPwdResetBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * No included layouts and no views looked up by id, so mapBindings finds all five views
     * through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    private final android.widget.ScrollView mRootScrollView;
    @android.support.annotation.NonNull
    private final android.widget.EditText mEtPassword;
    @android.support.annotation.NonNull
    private final android.widget.EditText mEtConfirmPassword;
    @android.support.annotation.NonNull
    private final cn.weldato.lightning.view.PasswordStrongthView mStrengthView;
    @android.support.annotation.NonNull
    private final android.widget.TextView mTvSubmit;
    // variables
    @android.support.annotation.Nullable
    private cn.weldato.lightning.viewmodel.fragment.enterprise.PasswordResetVM mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mPasswordListener = new android.databinding.InverseBindingListener() {
        // Copies the current text of mEtPassword into the view model's oldPassword field. The text
        // is read before the null checks, and it is dropped when either the view model or that
        // field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.oldPassword.get()
            //         is viewModel.oldPassword.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEtPassword);
            // localize variables for thread safety
            // viewModel
            cn.weldato.lightning.viewmodel.fragment.enterprise.PasswordResetVM viewModel = mViewModel;
            // viewModel.oldPassword
            android.databinding.ObservableField<java.lang.String> viewModelOldPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOldPassword = viewModel.getOldPassword();

                boolean viewModelOldPasswordJavaLangObjectNull = false;
                viewModelOldPasswordJavaLangObjectNull = (viewModelOldPassword) != (null);
                if (viewModelOldPasswordJavaLangObjectNull) {




                    viewModelOldPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirrors mPasswordListener for the second field: the text of mEtConfirmPassword is written
     * into newPassword, and nothing is stored while the view model or the field is null.
     */
    private android.databinding.InverseBindingListener mConfirmListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPassword.get()
            //         is viewModel.newPassword.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mEtConfirmPassword);
            // localize variables for thread safety
            // viewModel
            cn.weldato.lightning.viewmodel.fragment.enterprise.PasswordResetVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.newPassword
            android.databinding.ObservableField<java.lang.String> viewModelNewPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNewPassword = viewModel.getNewPassword();

                boolean viewModelNewPasswordJavaLangObjectNull = false;
                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPassword) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {




                    viewModelNewPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Callback impls
    private final android.view.View.OnClickListener mClickCallback;
    // internal observable helpers
    private long mDirtyFlags = -1;

    public FragmentPwdResetBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent rootDataBindingComponent, @android.support.annotation.NonNull android.view.View root) {
        // 3 is the number of observable slots, matching the updateRegistration ids 0, 1 and 2 that
        // executeBindings uses.
        super(rootDataBindingComponent, root, 3);
        // Asks for 5 bindings, indices 0 to 4, which match the five casts below.
        final Object[] bindings = android.databinding.ViewDataBinding.mapBindings(rootDataBindingComponent, root, 5, sIncludes, sViewsWithIds);
        // executeBindings calls adapters on mBindingComponent, so construction fails at once when
        // no component was supplied rather than at the first bind.
        ensureBindingComponentIsNotNull(AppBindingComponent.class);
        this.mRootScrollView = ((android.widget.ScrollView) bindings[0]);
        // The tag only served mapBindings in locating the view, so it is cleared once the view is
        // held in a field.
        this.mRootScrollView.setTag(null);
        this.mEtPassword = ((android.widget.EditText) bindings[1]);
        this.mEtPassword.setTag(null);
        this.mEtConfirmPassword = ((android.widget.EditText) bindings[2]);
        this.mEtConfirmPassword.setTag(null);
        this.mStrengthView = ((cn.weldato.lightning.view.PasswordStrongthView) bindings[3]);
        this.mStrengthView.setTag(null);
        this.mTvSubmit = ((android.widget.TextView) bindings[4]);
        this.mTvSubmit.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mClickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Seeds mDirtyFlags with 0x10 so the first executeBindings applies every binding,
        // including the one-time listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 19 is accepted; any other id returns false so the caller can tell the
        // variable does not belong to this layout.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.fragment.enterprise.PasswordResetVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x8, which falls inside the masks 0x18, 0x19, 0x1a and 0x1c. The next pass
     * therefore re-reads the icon and re-registers all three observable fields of the new view
     * model, dropping those of the old one.
     */
    public void setViewModel(@android.support.annotation.Nullable cn.weldato.lightning.viewmodel.fragment.enterprise.PasswordResetVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPasswordFieldChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onVisibleFieldChanged((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onConfirmFieldChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onPasswordFieldChanged(android.databinding.ObservableField<java.lang.String> Password, int fieldId) {
        // Only fieldId 0, which ObservableField reports when its value is set, marks bit 0x1; any
        // other id returns false and schedules nothing.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibleFieldChanged(android.databinding.ObservableField<java.lang.Boolean> Visible, int fieldId) {
        // A change to the field in slot 1 (loading) marks bit 0x2, which only the 0x1a branch
        // tests.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onConfirmFieldChanged(android.databinding.ObservableField<java.lang.String> Confirm, int fieldId) {
        // A change to the field in slot 2 (oldPassword) marks bit 0x4, which only the 0x1c branch
        // tests.
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed together under the lock, so a change that arrives while
        // the views are updated sets a fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOldPasswordGet = null;
        android.graphics.drawable.Drawable viewModelIconGet = null;
        java.lang.Boolean viewModelLoadingGet = null;
        java.lang.String viewModelNewPasswordGet = null;
        // The view model is read into a local once, so the whole pass works on a single instance
        // even if setViewModel runs meanwhile.
        cn.weldato.lightning.viewmodel.fragment.enterprise.PasswordResetVM viewModel = mViewModel;

        // 0x1f covers every bit, so any pending change enters this read phase.
        if ((dirtyFlags & 0x1fL) != 0) {



                // The icon is a plain getter, not observed, so it is re-read only for a new view
                // model (0x8) or a full invalidation (0x10).
                if ((dirtyFlags & 0x18L) != 0) {

                        // read viewModel != null ? viewModel.icon : null
                        viewModelIconGet = (viewModel != null) ? viewModel.getIcon() : null;
                }
                if ((dirtyFlags & 0x19L) != 0) {


                        // read viewModel.newPassword
                        android.databinding.ObservableField<java.lang.String> viewModelNewPassword = null;
                        // read viewModel != null ? viewModel.newPassword : null
                        viewModelNewPassword = (viewModel != null) ? viewModel.getNewPassword() : null;

                        // Points slot 0 at the current newPassword field, replacing any field
                        // registered before; a null view model leaves the slot empty.
                        updateRegistration(0, viewModelNewPassword);


                        if (viewModelNewPassword != null) {
                            // read viewModel.newPassword.get()
                            viewModelNewPasswordGet = viewModelNewPassword.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {


                        // read viewModel.loading
                        android.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
                        // read viewModel != null ? viewModel.loading : null
                        viewModelLoading = (viewModel != null) ? viewModel.getLoading() : null;

                        // Slot 1 follows loading in the same way, so a later set on that field
                        // marks 0x2.
                        updateRegistration(1, viewModelLoading);


                        if (viewModelLoading != null) {
                            // read viewModel.loading.get()
                            viewModelLoadingGet = viewModelLoading.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {


                        // read viewModel.oldPassword
                        android.databinding.ObservableField<java.lang.String> viewModelOldPassword = null;
                        // read viewModel != null ? viewModel.oldPassword : null
                        viewModelOldPassword = (viewModel != null) ? viewModel.getOldPassword() : null;

                        // Slot 2 follows oldPassword, so typing in the first field, which sets
                        // oldPassword through mPasswordListener, comes back here as bit 0x4.
                        updateRegistration(2, viewModelOldPassword);


                        if (viewModelOldPassword != null) {
                            // read viewModel.oldPassword.get()
                            viewModelOldPasswordGet = viewModelOldPassword.get();
                        }
                }
        }
        // Example: a change to oldPassword alone leaves dirtyFlags at 0x4, so only this branch
        // runs and only the first field's text is replaced.
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtPassword, viewModelOldPasswordGet);
        }
        // Text watchers, the click listener and the rounded background do not depend on the view
        // model, so they are applied only on a full invalidation (0x10) and not on setViewModel
        // (0x8).
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mPasswordListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mEtConfirmPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mConfirmListener);

            this.mTvSubmit.setOnClickListener(mClickCallback);
            // Rounds the submit background using the min_corner dimension as radius, with
            // colorPrimary and colorPrimaryShallow90 as the two colors given; every other shape
            // argument is passed as null.
            this.mBindingComponent.getRoundBgAdapter().setRoundBackground(this.mTvSubmit, this.mTvSubmit.getResources().getDimension(R.dimen.min_corner), (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, getColorFromResource(this.mTvSubmit, R.color.colorPrimary), (java.lang.Integer) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, getColorFromResource(this.mTvSubmit, R.color.colorPrimaryShallow90), (java.lang.Integer) null, (java.lang.Float) null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Both fields get the same icon drawable as background, and both get null when there
            // is no view model.
            this.mBindingComponent.getViewsAdapter().setViewBackground(this.mEtPassword, viewModelIconGet, (android.view.View.OnClickListener) null, (java.lang.Float) null);
            this.mBindingComponent.getViewsAdapter().setViewBackground(this.mEtConfirmPassword, viewModelIconGet, (android.view.View.OnClickListener) null, (java.lang.Float) null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEtConfirmPassword, viewModelNewPasswordGet);
            // The strength view is fed the same newPassword string that fills the confirm field,
            // so both change together on bit 0x1.
            this.mStrengthView.setText(viewModelNewPasswordGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Passes the loading value, or null when the view model or its field is missing, to
            // the helper that sets the submit text color.
            cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper.bindTextColor(this.mTvSubmit, (java.lang.Integer) null, viewModelLoadingGet, (java.lang.Integer) null);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        cn.weldato.lightning.viewmodel.fragment.enterprise.PasswordResetVM viewModel = mViewModel;



        // The click sourceId is not checked; this binding creates only one callback, with id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.submit();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.newPassword
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.oldPassword
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
