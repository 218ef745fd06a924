/*
 * Binds a detail form of five text inputs and a clickable title to a file-choose view model, whose
 * five texts and editable flag are observable fields. Values flow both ways: executeBindings
 * copies the observables into the inputs, and five inverse listeners write typed text back into
 * the matching observable, whose change comes back through onFieldChange as a dirty bit.
 * mDirtyFlags is shared by those paths; each observable, the view model and a full invalidate own
 * one bit, and executeBindings clears the bits under a lock and refreshes only the views whose
 * masks they hit. A title click is routed through a numbered callback to the view model's
 * onTitleClick.
 */
package cn.weldato.lightning.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implementing the listener lets the OnClickListener built in the constructor forward clicks to
 * _internalCallbackOnClick with its source id.
 */
public class FragmentSupplierDetailBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.support.design.widget.TextInputEditText firstInputEdit;
    @NonNull
    private final android.support.design.widget.TextInputEditText secondInputEdit;
    @NonNull
    private final android.widget.EditText thirdInputEdit;
    @NonNull
    private final android.support.design.widget.TextInputEditText fourthInputEdit;
    @NonNull
    private final android.support.design.widget.TextInputEditText fifthInputEdit;
    /**
     * One listener object, built once in the constructor with source id 1 and attached to the
     * title on each full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mTitleClickCallback;
    // variables
    @Nullable
    private cn.weldato.lightning.viewmodel.fragment.FileChooseViewModel mViewModel;

    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener titleTextListener = new android.databinding.InverseBindingListener() {
        // Despite its name, this listener watches firstInputEdit and writes into getFirstText.
        // Both the view model and the observable are checked for null, so the text is dropped if
        // either is missing; a successful set fires the field's change, which marks local field 1
        // dirty and leads to a rebind.
        @Override
        public void onChange() {
            // Inverse of viewModel.getFirstText()
            //         is viewModel.getFirstText().set(text)
            java.lang.String firstText = android.databinding.adapters.TextViewBindingAdapter.getTextString(firstInputEdit);
            // viewModel.getFirstText()
            android.databinding.ObservableField<java.lang.String> viewModelFirstText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.weldato.lightning.viewmodel.fragment.FileChooseViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelFirstText = viewModel.getFirstText();

                if (viewModelFirstText != null) {
                    viewModelFirstText.set(((java.lang.String) firstText));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener field2TextListener = new android.databinding.InverseBindingListener() {
        // Watches secondInputEdit and writes into getSecondText, dropping the text when the view
        // model or the field is null; the set comes back as local field 2, bit 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.getSecondText()
            //         is viewModel.getSecondText().set(text)
            java.lang.String secondText = android.databinding.adapters.TextViewBindingAdapter.getTextString(secondInputEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getSecondText()
            android.databinding.ObservableField<java.lang.String> viewModelSecondText = null;
            // viewModel
            cn.weldato.lightning.viewmodel.fragment.FileChooseViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelSecondText = viewModel.getSecondText();

                if (viewModelSecondText != null) {
                    viewModelSecondText.set(((java.lang.String) secondText));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener field3TextListener = new android.databinding.InverseBindingListener() {
        // Watches the plain EditText thirdInputEdit and writes into getThirdText; the set comes
        // back as local field 3, bit 0x8.
        @Override
        public void onChange() {
            // Inverse of viewModel.getThirdText()
            //         is viewModel.getThirdText().set(text)
            java.lang.String thirdText = android.databinding.adapters.TextViewBindingAdapter.getTextString(thirdInputEdit);
            // viewModel.getThirdText()
            android.databinding.ObservableField<java.lang.String> viewModelThirdText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.weldato.lightning.viewmodel.fragment.FileChooseViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelThirdText = viewModel.getThirdText();

                if (viewModelThirdText != null) {
                    viewModelThirdText.set(((java.lang.String) thirdText));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener field4TextListener = new android.databinding.InverseBindingListener() {
        // Watches fourthInputEdit and writes into getFourthText; the set comes back as local field
        // 0, bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.getFourthText()
            //         is viewModel.getFourthText().set(text)
            java.lang.String fourthText = android.databinding.adapters.TextViewBindingAdapter.getTextString(fourthInputEdit);
            // viewModel.getFourthText()
            android.databinding.ObservableField<java.lang.String> viewModelFourthText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.weldato.lightning.viewmodel.fragment.FileChooseViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelFourthText = viewModel.getFourthText();

                if (viewModelFourthText != null) {
                    viewModelFourthText.set(((java.lang.String) fourthText));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener field5TextListener = new android.databinding.InverseBindingListener() {
        // Watches fifthInputEdit and writes into getFifthText; the set comes back as local field
        // 5, bit 0x20.
        @Override
        public void onChange() {
            // Inverse of viewModel.getFifthText()
            //         is viewModel.getFifthText().set(text)
            java.lang.String fifthText = android.databinding.adapters.TextViewBindingAdapter.getTextString(fifthInputEdit);
            // viewModel.getFifthText()
            android.databinding.ObservableField<java.lang.String> viewModelFifthText = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            cn.weldato.lightning.viewmodel.fragment.FileChooseViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelFifthText = viewModel.getFifthText();

                if (viewModelFifthText != null) {
                    viewModelFifthText.set(((java.lang.String) fifthText));
                }
            }
        }
    };

    /**
     * Bit 0x1 is the fourth text (local 0), 0x2 the first text (1), 0x4 the second (2), 0x8 the
     * third (3), 0x10 the editable flag (4), 0x20 the fifth text (5), 0x40 the view model and 0x80
     * a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public FragmentSupplierDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six observable fields are watched, under local ids 0 to 5.
        super(bindingComponent, root, 6);
        // Seven slots: the root scroll view at 0, the title at 1 and the five inputs at 2 to 6; no
        // include is used.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.firstInputEdit = (android.support.design.widget.TextInputEditText) bindings[2];
        this.firstInputEdit.setTag(null);
        this.secondInputEdit = (android.support.design.widget.TextInputEditText) bindings[3];
        this.secondInputEdit.setTag(null);
        this.thirdInputEdit = (android.widget.EditText) bindings[4];
        this.thirdInputEdit.setTag(null);
        this.fourthInputEdit = (android.support.design.widget.TextInputEditText) bindings[5];
        this.fourthInputEdit.setTag(null);
        this.fifthInputEdit = (android.support.design.widget.TextInputEditText) bindings[6];
        this.fifthInputEdit.setTag(null);
        setRootTag(root);
        // listeners
        mTitleClickCallback = new OnClickListener(this, 1);
        // Runs after the click callback is built, because the first full pass (bit 0x80) attaches
        // it to the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit belongs to every mask in executeBindings and is the only
                // bit that attaches the click listener and the text watchers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included binding exists here, so only this binding's own bits count as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 19 is the only one accepted; it goes to setViewModel, and any other id
        // returns false.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.fragment.FileChooseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable cn.weldato.lightning.viewmodel.fragment.FileChooseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 belongs to every field mask (0xc1 to 0xe0), so a new view model re-reads
            // and re-registers all six observables.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that variable 19 changed.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow registration order in executeBindings: 0 fourth text, 1 first text, 2
        // second text, 3 third text, 4 editable flag, 5 fifth text; the handler names count slots,
        // not the texts they hold.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSecondField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeThirdField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFourthField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeFifthField((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeSixthField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstField(android.databinding.ObservableField<java.lang.String> firstField, int fieldId) {
        // Reacts only to a whole-object change (BR._all), as an ObservableField set reports it;
        // returning true makes the base class schedule a rebind.
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondField(android.databinding.ObservableField<java.lang.String> secondField, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdField(android.databinding.ObservableField<java.lang.String> thirdField, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthField(android.databinding.ObservableField<java.lang.String> fourthField, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFifthField(android.databinding.ObservableField<java.lang.Boolean> fifthField, int fieldId) {
        // Slot 4 is the Boolean editable flag; its bit 0x10 drives the title's visibility and the
        // enabled state of all five inputs.
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSixthField(android.databinding.ObservableField<java.lang.String> sixthField, int fieldId) {
        if (fieldId == cn.weldato.lightning.BR._all) {
            synchronized(this) {
                        mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the bits under the lock; changes that arrive during the pass set
            // new bits for the next one.
            mDirtyFlags = 0;
        }
        // field values
        // viewModel.getEditable().get() ? View.VISIBLE : View.GONE
        int viewModelEditableViewVISIBLEViewGONE = 0;
        // viewModel.getFourthText().get()
        java.lang.String viewModelFourthTextGet = null;
        // viewModel.getFirstText().get()
        java.lang.String viewModelFirstTextGet = null;
        // viewModel.getSecondText().get()
        java.lang.String viewModelSecondTextGet = null;
        // viewModel.getEditable().get()
        boolean viewModelEditableGet = false;
        // viewModel.getFourthText()
        android.databinding.ObservableField<java.lang.String> viewModelFourthText = null;
        // viewModel.getFirstText()
        android.databinding.ObservableField<java.lang.String> viewModelFirstText = null;
        // viewModel.getSecondText()
        android.databinding.ObservableField<java.lang.String> viewModelSecondText = null;
        // viewModel.getThirdText()
        android.databinding.ObservableField<java.lang.String> viewModelThirdText = null;
        // viewModel.getEditable()
        android.databinding.ObservableField<java.lang.Boolean> viewModelEditable = null;
        // viewModel.getThirdText().get()
        java.lang.String viewModelThirdTextGet = null;
        // viewModel
        cn.weldato.lightning.viewmodel.fragment.FileChooseViewModel viewModel = mViewModel;
        // viewModel.getFifthText().get()
        java.lang.String viewModelFifthTextGet = null;
        // viewModel.getFifthText()
        android.databinding.ObservableField<java.lang.String> viewModelFifthText = null;

        // 0xff covers all eight bits, so gathering runs whenever anything is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each block's mask is its own field bit plus 0x40 and 0x80; it fetches the
            // observable, re-registers the slot and reads the value, leaving null when the view
            // model or the field is missing.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        viewModelFourthText = viewModel.getFourthText();
                    }

                    // Re-registering moves the listener from the old observable to the current
                    // one; passing null clears the slot.
                    updateRegistration(0, viewModelFourthText);


                    if (viewModelFourthText != null) {
                        viewModelFourthTextGet = viewModelFourthText.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        viewModelFirstText = viewModel.getFirstText();
                    }

                    updateRegistration(1, viewModelFirstText);


                    if (viewModelFirstText != null) {
                        viewModelFirstTextGet = viewModelFirstText.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        viewModelSecondText = viewModel.getSecondText();
                    }

                    updateRegistration(2, viewModelSecondText);


                    if (viewModelSecondText != null) {
                        viewModelSecondTextGet = viewModelSecondText.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        viewModelThirdText = viewModel.getThirdText();
                    }

                    updateRegistration(3, viewModelThirdText);


                    if (viewModelThirdText != null) {
                        viewModelThirdTextGet = viewModelThirdText.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        viewModelEditable = viewModel.getEditable();
                    }

                    updateRegistration(4, viewModelEditable);


                    // safeUnbox turns a missing field or a null value into false.
                    viewModelEditableGet = android.databinding.ViewDataBinding.safeUnbox(viewModelEditable != null ? viewModelEditable.get() : null);

                    if (viewModelEditableGet) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;

                    }


                    // With the flag true the title is VISIBLE; with it false or null the title is
                    // GONE, and the block at bit 0xd0 below disables all five inputs.
                    if (viewModelEditableGet) {
                        viewModelEditableViewVISIBLEViewGONE = android.view.View.VISIBLE;
                    } else {
                        viewModelEditableViewVISIBLEViewGONE = android.view.View.GONE;
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        viewModelFifthText = viewModel.getFifthText();
                    }

                    updateRegistration(5, viewModelFifthText);


                    if (viewModelFifthText != null) {
                        viewModelFifthTextGet = viewModelFifthText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {

            // Listeners are fixed objects, so they are attached only on a full refresh and not
            // again when the view model changes.
            this.titleText.setOnClickListener(mTitleClickCallback);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInputEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleTextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInputEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, field2TextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdInputEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, field3TextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fourthInputEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, field4TextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fifthInputEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, field5TextListener);
        }
        // Mask 0xd0 is the editable bit plus the view model and full-refresh bits.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.titleText.setVisibility(viewModelEditableViewVISIBLEViewGONE);
            this.firstInputEdit.setEnabled(viewModelEditableGet);
            this.secondInputEdit.setEnabled(viewModelEditableGet);
            this.thirdInputEdit.setEnabled(viewModelEditableGet);
            this.fourthInputEdit.setEnabled(viewModelEditableGet);
            this.fifthInputEdit.setEnabled(viewModelEditableGet);
        }
        // Typing in secondInputEdit sets the second text and fires local field 2, bit 0x4; in the
        // next pass 0x4 & 0xc4 is nonzero while every other text mask gives 0, so only this input
        // is given its text again, and setText skips equal text.
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstInputEdit, viewModelFirstTextGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondInputEdit, viewModelSecondTextGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdInputEdit, viewModelThirdTextGet);
        }
        // The fourth text owns slot 0, so its input refreshes on mask 0xc1.
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fourthInputEdit, viewModelFourthTextGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fifthInputEdit, viewModelFifthTextGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackView) {
        // localize variables for thread safety
        // viewModel
        cn.weldato.lightning.viewmodel.fragment.FileChooseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked, since the title callback is the only one built. The view model
        // is read into a local once, and a click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onTitleClick();
        }
    }
}
