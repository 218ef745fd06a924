/*
 * Binds a three-field form screen to a RegisterSecondStepVM. Three EditTexts show the view model's
 * three string fields and write edits back to them. A submit TextView is enabled from a boolean
 * field and calls submit(), a back ImageView calls finish(), and an included step indicator
 * receives the view model's StepIndicatorViewModel. Changes arrive through setViewModel,
 * invalidateAll or onFieldChange; each sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and refreshes only the views whose inputs
 * changed, while the three InverseBindingListener fields carry user edits the other way.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.BR;
import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;

/**
 * Implements the click callback interface so both clickable views share one dispatcher,
 * _internalCallbackOnClick, which tells them apart by an integer source id.
 */
public class RegisterSecondStepBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Seven binding slots; the root layout (slot 0) includes view_step_horz, and that
        // include's binding is placed in slot 6.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"view_step_horz"}, new int[]{6}, new int[]{R.layout.view_step_horz});
        // No view is looked up by id alone; every bound view comes from a tagged slot or the
        // include.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This binding drives the included binding through setViewModel, invalidateAll,
     * hasPendingBindings, setLifecycleOwner and executeBindingsOn, so its pending state counts as
     * part of this binding's state.
     */
    @Nullable
    private final cn.weldato.lightning.databinding.StatsBadgeBinding mboundView6;
    @NonNull
    private final android.widget.ImageView back;
    /**
     * The three EditTexts are two-way: executeBindings writes view model text into them, and the
     * matching InverseBindingListener writes user edits back.
     */
    @NonNull
    private final android.widget.EditText firstEdit;
    @NonNull
    private final android.widget.EditText secondEdit;
    @NonNull
    private final android.widget.EditText thirdEdit;
    /**
     * Acts as the submit control: it is enabled from getSubmitEnabled(), given a rounded
     * background, and handles clicks through mCallback2.
     */
    @NonNull
    private final android.widget.TextView textAction;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.fragment.login.RegisterSecondStepVM mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 (source id 1, on back) and mCallback2 (source id 2, on textAction) both forward
     * to _internalCallbackOnClick; they are attached only in a pass where the full-invalidation
     * bit 0x20 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Runs on each text change of firstEdit once setTextWatcher has attached it, and copies the
     * current text into viewModel.getFirstText(). If the view model or its field is null, the edit
     * is dropped. The set() call comes back through onFieldChange with local id 3, which sets bit
     * 0x8 and schedules setText on firstEdit with that same value.
     */
    private android.databinding.InverseBindingListener firstEditandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getFirstText()
            //         is viewModel.getFirstText().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(firstEdit);
            // localize variables for thread safety
            // viewModel
            cn.weldato.lightning.viewmodel.fragment.login.RegisterSecondStepVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getFirstText() != null
            boolean viewModelFirstText1 = false;
            // viewModel.getFirstText()
            android.databinding.ObservableField<java.lang.String> viewModelFirstText = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelFirstText = viewModel.getFirstText();

                viewModelFirstText1 = (viewModelFirstText) != (null);
                if (viewModelFirstText1) {




                    viewModelFirstText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same flow as the first listener, for secondEdit and getSecondText(); the write comes back
     * through local id 1 and dirty bit 0x2.
     */
    private android.databinding.InverseBindingListener secondEditandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getSecondText()
            //         is viewModel.getSecondText().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(secondEdit);
            // localize variables for thread safety
            // viewModel
            cn.weldato.lightning.viewmodel.fragment.login.RegisterSecondStepVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSecondText()
            android.databinding.ObservableField<java.lang.String> viewModelSecondText = null;
            // viewModel.getSecondText() != null
            boolean viewModelSecondText1 = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSecondText = viewModel.getSecondText();

                viewModelSecondText1 = (viewModelSecondText) != (null);
                if (viewModelSecondText1) {




                    viewModelSecondText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same flow again, for thirdEdit and getThirdText(); the write comes back through local id 2
     * and dirty bit 0x4.
     */
    private android.databinding.InverseBindingListener thirdEditandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getThirdText()
            //         is viewModel.getThirdText().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(thirdEdit);
            // localize variables for thread safety
            // viewModel.getThirdText()
            android.databinding.ObservableField<java.lang.String> viewModelThirdText = null;
            // viewModel
            cn.weldato.lightning.viewmodel.fragment.login.RegisterSecondStepVM viewModel = mViewModel;
            // viewModel.getThirdText() != null
            boolean viewModelThirdText1 = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelThirdText = viewModel.getThirdText();

                viewModelThirdText1 = (viewModelThirdText) != (null);
                if (viewModelThirdText1) {




                    viewModelThirdText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public RegisterSecondStepBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable fields this binding can watch, matching local ids 0 to
        // 3 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 4);
        // Fills a seven-entry array from the inflated tree: slots 0 to 5 are the root and five
        // views, and slot 6 is the included binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Fails at construction if the binding component has no RoundBgAdapter, because every full
        // pass of executeBindings calls getRoundBgAdapter().
        ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView6 = (cn.weldato.lightning.databinding.StatsBadgeBinding) bindings[6];
        // Registers the include as a child binding of this one.
        setContainedBinding(this.mboundView6);
        this.back = (android.widget.ImageView) bindings[1];
        this.back.setTag(null);
        this.firstEdit = (android.widget.EditText) bindings[2];
        this.firstEdit.setTag(null);
        this.secondEdit = (android.widget.EditText) bindings[3];
        this.secondEdit.setTag(null);
        this.thirdEdit = (android.widget.EditText) bindings[4];
        this.thirdEdit.setTag(null);
        this.textAction = (android.widget.TextView) bindings[5];
        this.textAction.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Schedules the first full bind; this overwrites the initial -1 in mDirtyFlags with 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x20 rather than ORing it in, since a full pass redoes every view whatever
            // else was pending; the include is invalidated as well.
            mDirtyFlags = 0x20L;
        }
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if any local dirty bit is set or the included binding still has work
        // pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 19, telling the caller this layout does not use that
        // variable; a value of the wrong type for id 19 throws ClassCastException in the cast.
        boolean variableSet = true;
        // 19 is the id of the viewModel variable
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.fragment.login.RegisterSecondStepVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x10, which is part of every mask in executeBindings except 0x20. Example: with
     * only 0x10 set, the masks 0x31, 0x32, 0x34, 0x38 and 0x30 all match, so every value is
     * re-read and every field registration is replaced. Because 0x10 & 0x20 is zero, click
     * listeners, text watchers and the round background are not applied again.
     */
    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.fragment.login.RegisterSecondStepVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Only forwards the owner to the included binding.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each watched field's local id, as given to updateRegistration, to a dirty bit: 0
        // goes to 0x1 (submit enabled), 1 to 0x2 (second text), 2 to 0x4 (third text) and 3 to 0x8
        // (first text). An unknown id returns false, meaning no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSubmitEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelSecondText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelThirdText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelFirstText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSubmitEnabled(android.databinding.ObservableField<java.lang.Boolean> ViewModelSubmitEnabled, int fieldId) {
        // ObservableField.set reports its change as BR._all, so that marks the field dirty; any
        // other fieldId is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondText(android.databinding.ObservableField<java.lang.String> ViewModelSecondText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelThirdText(android.databinding.ObservableField<java.lang.String> ViewModelThirdText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFirstText(android.databinding.ObservableField<java.lang.String> ViewModelFirstText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives while views
            // are updating sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSecondTextGet = null;
        java.lang.Boolean viewModelSubmitEnabledGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelSubmitEnabled = null;
        android.graphics.drawable.Drawable viewModelThirdIcon = null;
        android.databinding.ObservableField<java.lang.String> viewModelSecondText = null;
        android.graphics.drawable.Drawable viewModelSecondIcon = null;
        android.databinding.ObservableField<java.lang.String> viewModelThirdText = null;
        cn.weldato.lightning.viewmodel.fragment.login.RegisterSecondStepVM viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelFirstText = null;
        cn.weldato.lightning.viewmodel.others.StepIndicatorViewModel viewModelStepIndicator = null;
        java.lang.String viewModelFirstTextGet = null;
        android.graphics.drawable.Drawable viewModelFirstIcon = null;
        java.lang.String viewModelThirdTextGet = null;

        // 0x3f covers all six bits; each inner mask joins one field bit with 0x10 (view model
        // replaced) and 0x20 (full invalidation).
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.getSubmitEnabled()
                    viewModelSubmitEnabled = null;
                    if (viewModel != null) {
                        viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                    }
                    // Moves the watcher for local id 0 onto the current field, or drops it when
                    // the field is null, so later set() calls on that field reach onFieldChange.
                    updateRegistration(0, viewModelSubmitEnabled);


                    if (viewModelSubmitEnabled != null) {
                        // read viewModel.getSubmitEnabled().get()
                        viewModelSubmitEnabledGet = viewModelSubmitEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.getSecondText()
                    viewModelSecondText = null;
                    if (viewModel != null) {
                        viewModelSecondText = viewModel.getSecondText();
                    }
                    updateRegistration(1, viewModelSecondText);


                    if (viewModelSecondText != null) {
                        // read viewModel.getSecondText().get()
                        viewModelSecondTextGet = viewModelSecondText.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.getThirdText()
                    viewModelThirdText = null;
                    if (viewModel != null) {
                        viewModelThirdText = viewModel.getThirdText();
                    }
                    updateRegistration(2, viewModelThirdText);


                    if (viewModelThirdText != null) {
                        // read viewModel.getThirdText().get()
                        viewModelThirdTextGet = viewModelThirdText.get();
                    }
            }
            // The icons and step indicator come from plain getters, not observable fields, so they
            // are re-read only when the view model is replaced or everything is invalidated; with
            // a null view model they stay null.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getFirstIcon()
                        viewModelFirstIcon = viewModel.getFirstIcon();
                        // read viewModel.getThirdIcon()
                        viewModelThirdIcon = viewModel.getThirdIcon();
                        // read viewModel.getStepIndicator()
                        viewModelStepIndicator = viewModel.getStepIndicator();
                        // read viewModel.getSecondIcon()
                        viewModelSecondIcon = viewModel.getSecondIcon();
                    }
            }
            // Example: a set() on the first text field alone gives dirtyFlags 0x8. Then 0x8 & 0x38
            // is nonzero, so only this read and the setText on firstEdit run, while 0x8 & 0x31,
            // 0x32, 0x34 and 0x30 are all zero.
            if ((dirtyFlags & 0x38L) != 0) {

                    // read viewModel.getFirstText()
                    viewModelFirstText = null;
                    if (viewModel != null) {
                        viewModelFirstText = viewModel.getFirstText();
                    }
                    updateRegistration(3, viewModelFirstText);


                    if (viewModelFirstText != null) {
                        // read viewModel.getFirstText().get()
                        viewModelFirstTextGet = viewModelFirstText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            // The included binding gets the step indicator here and runs its own pending work at
            // the end through executeBindingsOn.
            this.mboundView6.setViewModel(viewModelStepIndicator);
            // Each field gets the same icon as both its left and its start drawable.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.firstEdit, viewModelFirstIcon);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.secondEdit, viewModelSecondIcon);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.thirdEdit, viewModelThirdIcon);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.firstEdit, viewModelFirstIcon);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.secondEdit, viewModelSecondIcon);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.thirdEdit, viewModelThirdIcon);
        }
        // Everything here depends only on fixed listeners and resources, so it runs only on a full
        // invalidation, such as the first bind from the constructor.
        if ((dirtyFlags & 0x20L) != 0) {

            this.back.setOnClickListener(mCallback1);
            // User edits reach the view model only after these watchers are attached in the first
            // full pass.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstEditandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondEditandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdEditandroidTextAttrChanged);
            this.textAction.setOnClickListener(mCallback2);
            // Builds the rounded background from the min_corner dimension and the colorPrimary and
            // colorPrimaryShallow90 colours; every other adapter argument is null.
            this.mBindingComponent.getRoundBgAdapter().setRoundBackground(this.textAction, this.textAction.getResources().getDimension(R.dimen.min_corner), (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, getColorFromResource(this.textAction, R.color.colorPrimary), (java.lang.Integer) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, getColorFromResource(this.textAction, R.color.colorPrimaryShallow90), (java.lang.Integer) null, (java.lang.Float) null);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The text is null when the view model or its field is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstEdit, viewModelFirstTextGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondEdit, viewModelSecondTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdEdit, viewModelThirdTextGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // viewModelSubmitEnabledGet is null when the view model or its field is null, and it
            // is passed on unchanged.
            BindingAdapterHelper.setEnabledState(this.textAction, (java.lang.Integer) null, viewModelSubmitEnabledGet, (java.lang.Integer) null);
        }
        // Runs last so the included binding sees the step indicator set above.
        executeBindingsOn(mboundView6);
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        cn.weldato.lightning.viewmodel.fragment.login.RegisterSecondStepVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Source id 2 comes from mCallback2 on textAction and calls submit(); id 1 comes from
        // mCallback1 on back and calls finish(). Clicks do nothing while no view model is set.
        switch (sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.submit();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.finish();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
