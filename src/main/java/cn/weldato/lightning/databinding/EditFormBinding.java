/*
 * Two-way binding between six text inputs in a scroll view and six string fields of a
 * VatInfoEditViewModel. Setting the view model, a change in one of its fields, or invalidateAll
 * sets bits in dirtyFlags and asks for a rebind, and executeBindings then copies only the affected
 * field values into the inputs. Each input also gets an InverseBindingListener that writes the
 * typed text back into the matching field, so edits flow both ways. All shared state is the
 * dirtyFlags mask, read and written under the binding's own lock, and the nullable view model
 * reference that the listeners read each time they run.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import cn.weldato.lightning.viewmodel.fragment.VatInfoEditViewModel;

public class EditFormBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        includes = null;
        viewIds = null;
    }
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final TextInputEditText firstInput;
    @NonNull
    private final TextInputEditText secondInput;
    @NonNull
    private final TextInputEditText thirdInput;
    @NonNull
    private final TextInputEditText fourthInput;
    @NonNull
    private final TextInputEditText fifthInput;
    @NonNull
    private final TextInputEditText sixthInput;
    // viewModel
    @Nullable
    private VatInfoEditViewModel viewModel;
    /**
     * Called after the first input's text changes; pushes that text into the view model's name
     * field, the same field executeBindings shows in this input.
     */
    private InverseBindingListener firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the text as a String at the time of the callback, so the value written back is
            // always the input's current content.
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(firstInput);
            // viewModel
            VatInfoEditViewModel viewModel = EditFormBinding.this.viewModel;
            // viewModel.getName()
            ObservableField<String> viewModelName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model bound, or a null field, the edit is dropped and only the view
            // keeps the text.
            if (viewModelJavaLangObjectNull) {


                viewModelName = viewModel.getName();

                boolean viewModelNameJavaLangObjectNull = false;
                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {




                    // Setting the field fires its change notification, which flags the field and
                    // schedules a rebind that writes the same text back; the adapter's setText
                    // skips an unchanged value, so the typing is not disturbed.
                    viewModelName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Second input to the tax number field; the same null checks and write-back loop as the first
     * listener.
     */
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(secondInput);
            // viewModel
            VatInfoEditViewModel viewModel = EditFormBinding.this.viewModel;
            // viewModel.getTaxNumber()
            ObservableField<String> viewModelTaxNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTaxNumber = viewModel.getTaxNumber();

                boolean viewModelTaxNumberJavaLangObjectNull = false;
                viewModelTaxNumberJavaLangObjectNull = (viewModelTaxNumber) != (null);
                if (viewModelTaxNumberJavaLangObjectNull) {




                    viewModelTaxNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Third input to the address field.
     */
    private InverseBindingListener thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(thirdInput);
            // viewModel
            VatInfoEditViewModel viewModel = EditFormBinding.this.viewModel;
            // viewModel.getAddress()
            ObservableField<String> viewModelAddress = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAddress = viewModel.getAddress();

                boolean viewModelAddressJavaLangObjectNull = false;
                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {




                    viewModelAddress.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Fourth input to the telephone field.
     */
    private InverseBindingListener fourthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(fourthInput);
            // viewModel
            VatInfoEditViewModel viewModel = EditFormBinding.this.viewModel;
            // viewModel.getTelephone()
            ObservableField<String> viewModelTelephone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTelephone = viewModel.getTelephone();

                boolean viewModelTelephoneJavaLangObjectNull = false;
                viewModelTelephoneJavaLangObjectNull = (viewModelTelephone) != (null);
                if (viewModelTelephoneJavaLangObjectNull) {




                    viewModelTelephone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Fifth input to the account bank field.
     */
    private InverseBindingListener fifthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(fifthInput);
            // viewModel
            VatInfoEditViewModel viewModel = EditFormBinding.this.viewModel;
            // viewModel.getAccountBank()
            ObservableField<String> viewModelAccountBank = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAccountBank = viewModel.getAccountBank();

                boolean viewModelAccountBankJavaLangObjectNull = false;
                viewModelAccountBankJavaLangObjectNull = (viewModelAccountBank) != (null);
                if (viewModelAccountBankJavaLangObjectNull) {




                    viewModelAccountBank.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Sixth input to the account number field.
     */
    private InverseBindingListener sixthTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(sixthInput);
            // viewModel
            VatInfoEditViewModel viewModel = EditFormBinding.this.viewModel;
            // viewModel.getAccountNumber()
            ObservableField<String> viewModelAccountNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAccountNumber = viewModel.getAccountNumber();

                boolean viewModelAccountNumberJavaLangObjectNull = false;
                viewModelAccountNumberJavaLangObjectNull = (viewModelAccountNumber) != (null);
                if (viewModelAccountNumberJavaLangObjectNull) {




                    viewModelAccountNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bit map: 0x1 to 0x20 are the six observed fields by local id 0 to 5, 0x40 is a new view
     * model and 0x80 is a full invalidate. Starting at -1 sets every bit, but the constructor's
     * invalidateAll replaces it with 0x80.
     */
    private long dirtyFlags = -1;


    public EditFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the number of observable slots, local ids 0 to 5, that updateRegistration uses in
        // executeBindings.
        super(bindingComponent, root, 6);
        // Seven views are collected from the layout tags: index 0 is the root scroll view and
        // indexes 1 to 6 are the inputs in order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIds);
        this.scrollView = ((ScrollView) bindings[0]);
        // Clearing the tag that mapBindings used to find each view frees it for other use.
        this.scrollView.setTag(null);
        this.firstInput = ((TextInputEditText) bindings[1]);
        this.firstInput.setTag(null);
        this.secondInput = ((TextInputEditText) bindings[2]);
        this.secondInput.setTag(null);
        this.thirdInput = ((TextInputEditText) bindings[3]);
        this.thirdInput.setTag(null);
        this.fourthInput = ((TextInputEditText) bindings[4]);
        this.fourthInput.setTag(null);
        this.fifthInput = ((TextInputEditText) bindings[5]);
        this.fifthInput.setTag(null);
        this.sixthInput = ((TextInputEditText) bindings[6]);
        this.sixthInput.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the inputs get their text and watchers before the first
        // frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x80 is in every mask that executeBindings tests,
            // so any other pending bits add nothing.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any flagging until executeBindings takes the snapshot and clears the
            // mask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the variable id of the view model
        if (19 == variableId) {
            setViewModel((VatInfoEditViewModel) variable);
        }
        else {
            // Any other variable id is not known to this layout and is reported as not set.
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable VatInfoEditViewModel viewModel) {
        // The reference is stored before flagging, so a rebind that runs right after sees the new
        // view model.
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x40 is part of all six field masks (0xc1 to 0xe0), so a new view model re-reads and
            // re-registers every field.
            dirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that the view model variable changed.
        notifyPropertyChanged(19);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings: 0 account bank, 1
        // name, 2 account number, 3 telephone, 4 tax number, 5 address; unknown ids cause no
        // rebind.
        switch (localFieldId) {
            case  0 :
                // Local id 0 is the account bank field, so this handler's bit 0x1 ends up
                // refreshing the fifth input.
                return onFirstFieldChanged((ObservableField<String>) object, fieldId);
            case  1 :
                return onSecondFieldChanged((ObservableField<String>) object, fieldId);
            case  2 :
                return onThirdFieldChanged((ObservableField<String>) object, fieldId);
            case  3 :
                return onFourthFieldChanged((ObservableField<String>) object, fieldId);
            case  4 :
                return onFifthFieldChanged((ObservableField<String>) object, fieldId);
            case  5 :
                return onSixthFieldChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstFieldChanged(ObservableField<String> ObservableField, int fieldId) {
        // Only field id 0, what an ObservableField reports when its whole value is set, marks the
        // field dirty; returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1, the name field; bit 0x2 refreshes the first input.
     */
    private boolean onSecondFieldChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2, the account number field; bit 0x4 refreshes the sixth input.
     */
    private boolean onThirdFieldChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3, the telephone field; bit 0x8 refreshes the fourth input.
     */
    private boolean onFourthFieldChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4, the tax number field; bit 0x10 refreshes the second input.
     */
    private boolean onFifthFieldChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5, the address field; bit 0x20 refreshes the third input.
     */
    private boolean onSixthFieldChanged(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so a change that arrives while binding
        // runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        VatInfoEditViewModel viewModel = this.viewModel;
        // viewModel.getTaxNumber()
        ObservableField<String> viewModelTaxNumber = null;
        // viewModel.getName().get()
        java.lang.String viewModelNameGet = null;
        // viewModel.getAccountBank().get()
        java.lang.String viewModelAccountBankGet = null;
        // viewModel.getAccountNumber().get()
        java.lang.String viewModelAccountNumberGet = null;
        // viewModel.getTelephone()
        ObservableField<String> viewModelTelephone = null;
        // viewModel.getAccountNumber()
        ObservableField<String> viewModelAccountNumber = null;
        // viewModel.getTelephone().get()
        java.lang.String viewModelTelephoneGet = null;
        java.lang.String viewModelTaxNumberGet = null;
        // viewModel.getName()
        ObservableField<String> viewModelName = null;
        // viewModel.getAddress()
        ObservableField<String> viewModelAddress = null;
        // viewModel.getAccountBank()
        ObservableField<String> viewModelAccountBank = null;
        java.lang.String viewModelAddressGet = null;

        // 0xff covers all eight bits; with none set, no field is read.
        if ((dirtyFlags & 0xffL) != 0) {

            // Each mask is one field bit plus 0x40 and 0x80. For example, a tax number change
            // leaves 0x10, which matches only 0xd0, so only that field is read and only the second
            // input is set.
            if (((dirtyFlags & 0xc1L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.getAccountBank()
                    viewModelAccountBank = viewModel.getAccountBank();
                }
                // Moves the listener at local id 0 onto the current field, so a new view model's
                // field replaces the old one; with a null view model the field is null and the
                // value stays null.
                updateRegistration(0, viewModelAccountBank);


                if (viewModelAccountBank != null) {
                    // read viewModel.getAccountBank().get()
                    viewModelAccountBankGet = viewModelAccountBank.get();
                }


            }

            // Name field on local id 1, bit 0x2.
            if (((dirtyFlags & 0xc2L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.getName()
                    viewModelName = viewModel.getName();
                }
                updateRegistration(1, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.getName().get()
                    viewModelNameGet = viewModelName.get();
                }


            }

            // Account number field on local id 2, bit 0x4.
            if (((dirtyFlags & 0xc4L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.getAccountNumber()
                    viewModelAccountNumber = viewModel.getAccountNumber();
                }
                updateRegistration(2, viewModelAccountNumber);


                if (viewModelAccountNumber != null) {
                    // read viewModel.getAccountNumber().get()
                    viewModelAccountNumberGet = viewModelAccountNumber.get();
                }


            }

            // Telephone field on local id 3, bit 0x8.
            if (((dirtyFlags & 0xc8L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.getTelephone()
                    viewModelTelephone = viewModel.getTelephone();
                }
                updateRegistration(3, viewModelTelephone);


                if (viewModelTelephone != null) {
                    // read viewModel.getTelephone().get()
                    viewModelTelephoneGet = viewModelTelephone.get();
                }


            }

            // Tax number field on local id 4, bit 0x10.
            if (((dirtyFlags & 0xd0L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.getTaxNumber()
                    viewModelTaxNumber = viewModel.getTaxNumber();
                }
                updateRegistration(4, viewModelTaxNumber);


                if (viewModelTaxNumber != null) {
                    // read viewModel.getTaxNumber().get()
                    viewModelTaxNumberGet = viewModelTaxNumber.get();
                }


            }

            // Address field on local id 5, bit 0x20.
            if (((dirtyFlags & 0xe0L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.getAddress()
                    viewModelAddress = viewModel.getAddress();
                }
                updateRegistration(5, viewModelAddress);


                if (viewModelAddress != null) {
                    // read viewModel.getAddress().get()
                    viewModelAddressGet = viewModelAddress.get();
                }


            }
        }
        // batch finished

        if (((dirtyFlags & 0xc2L) != 0)) {

            // The view updates use the same masks as the reads above, so every value set here was
            // read in this pass.
            TextViewBindingAdapter.setText(this.firstInput, viewModelNameGet);
        }
        // Watchers are attached only on a full invalidate, not on view model changes, because each
        // listener looks up the current view model when it fires.
        if (((dirtyFlags & 0x80L) != 0)) {

            TextViewBindingAdapter.setTextWatcher(this.firstInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.secondInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondTextListener);
            TextViewBindingAdapter.setTextWatcher(this.thirdInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdTextListener);
            TextViewBindingAdapter.setTextWatcher(this.fourthInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fourthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.fifthInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, fifthTextListener);
            TextViewBindingAdapter.setTextWatcher(this.sixthInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, sixthTextListener);
        }
        // The second input shows the tax number.
        if (((dirtyFlags & 0xd0L) != 0)) {

            TextViewBindingAdapter.setText(this.secondInput, viewModelTaxNumberGet);
        }
        // The third input shows the address.
        if (((dirtyFlags & 0xe0L) != 0)) {

            TextViewBindingAdapter.setText(this.thirdInput, viewModelAddressGet);
        }
        // The fourth input shows the telephone.
        if (((dirtyFlags & 0xc8L) != 0)) {

            TextViewBindingAdapter.setText(this.fourthInput, viewModelTelephoneGet);
        }
        // The fifth input shows the account bank.
        if (((dirtyFlags & 0xc1L) != 0)) {

            TextViewBindingAdapter.setText(this.fifthInput, viewModelAccountBankGet);
        }
        // The sixth input shows the account number.
        if (((dirtyFlags & 0xc4L) != 0)) {

            TextViewBindingAdapter.setText(this.sixthInput, viewModelAccountNumberGet);
        }
    }
}
