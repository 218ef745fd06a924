/*
 * Binds a layout made of a root LinearLayout, a TextInputLayout and an EditText to an
 * InputViewModel, and keeps the view model's text in sync in both directions. Calling
 * setViewModel, or changing one of the four observables (text, input type, hint, max length), sets
 * a bit in dirtyFlags and requests a rebind. executeBindings then takes and clears those bits and
 * reapplies only the view properties that depend on them. Typed text flows back through
 * editTextListener into viewModel.text, and a click on the root layout runs the view model's clear
 * action through _internalCallbackOnClick. dirtyFlags is shared between callers and the rebind
 * pass, so every access to it holds the binding's own lock.
 */
package cn.weldato.lightning.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

/**
 * Implements the callback listener so that the OnClickListener built in the constructor with
 * source id 1 reports root-layout clicks to _internalCallbackOnClick.
 */
public class LayoutEditTextBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null: there are no included layouts and no views looked up by id, so
     * mapBindings finds only the tagged views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViews;

    static {
        sIncludes = null;
        sViews = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final EditText editText;
    @NonNull
    private final TextInputLayout inputLayout;
    /**
     * Installed as the EditText's text watcher, this copies the current text into viewModel.text
     * on each edit. It reads the view model from the binding when the edit happens, so it keeps
     * working after setViewModel without being reinstalled. If the view model or its text field is
     * null, the edit is not copied anywhere.
     */
    private android.databinding.InverseBindingListener editTextListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel.getText()
            android.databinding.ObservableField<java.lang.String> text = null;
            // viewModel
            cn.weldato.lightning.viewmodel.others.InputViewModel viewModel = LayoutEditTextBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getText() != null
            boolean viewModelTextJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                text = viewModel.getText();

                viewModelTextJavaLangObjectNull = (text) != (null);
                if (viewModelTextJavaLangObjectNull) {
                    // ObservableField.set notifies observers when the value changes, including
                    // this binding's registration in slot 0. onChangeText then marks bit 0x1, and
                    // the next pass writes the same string back to the EditText.
                    text.set(((java.lang.String) (textString)));
                }
            }
        }
    };
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.others.InputViewModel viewModel;
    /**
     * Bits are 0x1 text, 0x2 input type, 0x4 hint, 0x8 max length, 0x10 view model replaced and
     * 0x20 full rebind. The field starts with every bit set, and the constructor's invalidateAll
     * narrows it to 0x20.
     */
    private long dirtyFlags = -1L;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public LayoutEditTextBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots. updateRegistration uses slots 0 to 3 for text,
        // input type, hint and max length, which match the cases in onFieldChange.
        super(bindingComponent, root, 4);
        // The three tagged views arrive in layout order: root, input layout, then edit text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViews);
        // Checks up front that a binding component was supplied, because executeBindings calls its
        // string weaver adapter.
        this.ensureBindingComponentIsNotNull(cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter.class);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.inputLayout = ((android.support.design.widget.TextInputLayout) bindings[1]);
        this.inputLayout.setTag(null);
        this.editText = ((android.widget.EditText) bindings[2]);
        this.editText.setTag(null);
        // Marks the root view with this binding so that DataBindingUtil can find the binding from
        // the view later.
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Requests the first full pass, which installs the click listener and text watcher and
        // reads every view model property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x20 alone is enough: every mask tested in
            // executeBindings includes 0x20.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this one variable id is handled. For any other id nothing changes, and returning
        // false tells the caller the variable does not belong to this layout.
        if (41 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.others.InputViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.others.InputViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Every property mask in executeBindings (0x31, 0x30, 0x32, 0x34, 0x38) includes 0x10.
            // A new view model, even null, therefore re-reads every property and moves all four
            // registrations to the new object's fields.
            dirtyFlags |= 0x10L;
        }
        // Notifies observers of the binding itself that its view model property changed, then
        // schedules the rebind.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Each case marks its own dirty
        // bit, and returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeInputType((android.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeMaxLength((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeText(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty, and that is what a set on
        // ObservableField or ObservableInt reports. Any other field id returns false, so no rebind
        // follows; the other three handlers follow the same rule.
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeInputType(android.databinding.ObservableInt object, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHint(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMaxLength(android.databinding.ObservableInt object, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String javaLangStringViewModelHint = null;
        java.lang.String javaLangStringViewModelText = null;
        android.databinding.ObservableField<java.lang.String> viewModelHint = null;
        android.databinding.ObservableField<java.lang.String> viewModelText = null;
        int viewModelTextColor = 0;
        boolean viewModelIsEnabled = false;
        android.databinding.ObservableInt viewModelInputType = null;
        android.databinding.ObservableInt viewModelMaxLength = null;
        android.view.View.OnFocusChangeListener viewModelFocusChangeListener = null;
        int viewModelMaxLengthGet = 0;
        int viewModelInputTypeGet = 0;
        cn.weldato.lightning.viewmodel.others.InputViewModel viewModel = this.viewModel;

        // Mask 0x3f covers every bit. Each inner mask pairs one observable's bit with 0x10 and
        // 0x20. For example, after only hint.set the flags are 0x4, so only the 0x34 block reads
        // the hint, and setHint is the only view call made below.
        if ((dirtyFlags & 0x3fL) != 0) {


            // updateRegistration runs even when the view model is null; it is then called with
            // null, so the binding stops observing the old text field, and null is applied as the
            // text.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getText();
                    }
                    updateRegistration(0, viewModelText);


                    if (viewModelText != null) {
                        // read viewModel.text.get()
                        javaLangStringViewModelText = viewModelText.get();
                    }
            }
            // Focus listener, enabled state and text color come from plain getters with no
            // observable. They are re-read only when the view model is replaced or everything is
            // invalidated, so changing them on the same view model shows nothing until then.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.focusChangeListener
                        viewModelFocusChangeListener = viewModel.getFocusChangeListener();
                        // read viewModel.isEnabled
                        viewModelIsEnabled = viewModel.getEnabled();
                        // read viewModel.textColor
                        viewModelTextColor = viewModel.getTextColor();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inputType
                        viewModelInputType = viewModel.getInputType();
                    }
                    updateRegistration(1, viewModelInputType);


                    if (viewModelInputType != null) {
                        // read viewModel.inputType.get()
                        viewModelInputTypeGet = viewModelInputType.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hint
                        viewModelHint = viewModel.getHint();
                    }
                    updateRegistration(2, viewModelHint);


                    if (viewModelHint != null) {
                        // read viewModel.hint.get()
                        javaLangStringViewModelHint = viewModelHint.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.maxLength
                        viewModelMaxLength = viewModel.getMaxLength();
                    }
                    updateRegistration(3, viewModelMaxLength);


                    if (viewModelMaxLength != null) {
                        // read viewModel.maxLength.get()
                        viewModelMaxLengthGet = viewModelMaxLength.get();
                    }
            }
        }
        // Only invalidateAll sets 0x20, so the click listener and text watcher are installed once
        // per full rebind, not on every change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.inputLayout.setHint(javaLangStringViewModelHint);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.editText.setEnabled(viewModelIsEnabled);
            // The text color is not set on the view directly; it goes, with the EditText, to the
            // binding component's string weaver adapter.
            this.mBindingComponent.getStringWeaverAdapter().weave(this.editText, viewModelTextColor);
            this.editText.setOnFocusChangeListener(viewModelFocusChangeListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            if (getBuildSdkInt() >= 3) {
                this.editText.setInputType(viewModelInputTypeGet);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.editText, viewModelMaxLengthGet);
        }
        // Text is applied last, after input type and max length, so the length filter set just
        // above is already on the EditText when the new text arrives.
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText, javaLangStringViewModelText);
        }
    }

    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel.getClearAction()
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelClearAction = null;
        // viewModel
        cn.weldato.lightning.viewmodel.others.InputViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getClearAction() != null
        boolean viewModelClearActionJavaLangObjectNull = false;



        // Clicks come only from the root layout (source id 1), so neither sourceId nor the clicked
        // view is consulted. Nothing happens if the view model or its clear action is null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelClearAction = viewModel.getClearAction();

            viewModelClearActionJavaLangObjectNull = (viewModelClearAction) != (null);
            if (viewModelClearActionJavaLangObjectNull) {
                viewModelClearAction.invoke();
            }
        }
    }

    /**
     * Library 1.3.1's ViewDataBinding has no LiveData and no lifecycle owner, so there is nothing to
     * observe with it; the bindings that include this layout pass their owner on to it.
     */
    public void setLifecycleOwner(@android.support.annotation.Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    }
}
