/*
 * Binds a two-field registration screen to a RegisterFirstStepVM, with two included sub-layouts.
 * Both edit texts flow both ways: typed text is pushed into the view model's phone and verify-code
 * fields, and changes to those fields come back into the views. Each observed field and the view
 * model itself own one bit in a shared dirty mask. Field callbacks and setters only set bits and
 * request a rebind. executeBindings later reads the mask under the lock, clears it, and refreshes
 * only the views whose bits were set. Five click listeners share one callback that switches on a
 * source id to call the view model.
 */
package cn.weldato.lightning.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper;
import cn.weldato.lightning.viewmodel.fragment.login.RegisterFirstStepVM;
import cn.weldato.lightning.viewmodel.others.CheckBoxViewModel;
import cn.weldato.lightning.viewmodel.others.StepIndicatorViewModel;

/**
 * Implements the generated click-listener interface, so every wired view sends its clicks to
 * _internalCallbackOnClick with its own source id.
 */
public class RegisterFirstStepBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten binding slots in all. Slot 0, the root, includes view_step_horz in slot 8. Slot 5,
        // the agreement row, includes view_checker in slot 9. Slots 1 to 7 hold the directly bound
        // views.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
            0, new String[]{"view_step_horz"},
            new int[]{8},
            new int[]{R.layout.view_step_horz});
        sIncludes.setIncludes(
            5, new String[]{"view_checker"},
            new int[]{9},
            new int[]{R.layout.view_checker});
        // Null means no extra views are captured by id beyond the ones tagged for binding.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Binding of the included step layout in slot 8. Its view model is pushed in whenever this
     * binding's view model changes, and its pending work runs at the end of each pass here.
     */
    @Nullable
    private final StatsBadgeBinding stepHorzBinding;
    @NonNull
    private final ImageView backIcon;
    @NonNull
    private final EditText firstEditText;
    @NonNull
    private final EditText secondEditText;
    @NonNull
    private final TextView submitButton;
    @NonNull
    private final LinearLayout agreementLayout;
    /**
     * Binding of the included checker layout in slot 9. It is driven the same way as the step
     * binding and gets its view model from getCheckerVM.
     */
    @Nullable
    private final CheckBoxBinding checkerBinding;
    @NonNull
    private final TextView getCodeButton;
    @NonNull
    private final TextView protocolText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener agreementListener;
    @Nullable
    private final android.view.View.OnClickListener protocolListener;
    @Nullable
    private final android.view.View.OnClickListener getCodeListener;
    @Nullable
    private final android.view.View.OnClickListener finishListener;
    @Nullable
    private final android.view.View.OnClickListener nextStepListener;
    // Inverse Binding Event Handlers

    private InverseBindingListener firstInputListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Runs after each text change in the first edit text. The current text is copied into
            // the view model's phone field. That raises dirty bit 0x4 and a rebind, which writes
            // the same text back to the view.
            String phone = TextViewBindingAdapter.getTextString(firstEditText);
            // Inverse of viewModel.getPhone()
            RegisterFirstStepVM viewModel = RegisterFirstStepBinding.this.viewModel;
            // Either the view model or its field may be absent, for example before setViewModel.
            // In that case the typed text is only held by the view and is not stored anywhere.
            if ((viewModel != null)) {
                android.databinding.ObservableField<String> phoneField = viewModel.getPhone();
                if ((phoneField != null)) {
                    phoneField.set(phone);
                }
            }
        }
    };
    private InverseBindingListener secondInputListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Mirror of the first listener for the second edit text. It writes into getVerifyCode,
            // which is observed as local field 6 and raises bit 0x40.
            String verifyCode = TextViewBindingAdapter.getTextString(secondEditText);
            // Inverse of viewModel.getVerifyCode()
            RegisterFirstStepVM viewModel = RegisterFirstStepBinding.this.viewModel;
            if ((viewModel != null)) {
                android.databinding.ObservableField<String> verifyCodeField = viewModel.getVerifyCode();
                if ((verifyCodeField != null)) {
                    verifyCodeField.set(verifyCode);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x80 match local field ids 0 to 7 in onFieldChange. Bit 0x100 marks a new view
     * model and 0x200 marks a full refresh. The initial -1 is replaced by invalidateAll in the
     * constructor.
     */
    private long dirtyFlags = -1L;
    /**
     * Can be null. Every read of it in this class is null-checked, and its observed fields then
     * read as null or as unboxed defaults.
     */
    @Nullable
    private RegisterFirstStepVM viewModel;

    public RegisterFirstStepBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the number of observable local fields this binding can register, ids 0 through
        // 7, as used by updateRegistration.
        super(bindingComponent, root, 8);
        // Walks the inflated tree and fills the ten slots described by sIncludes, including the
        // two included bindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Checks up front that a binding component exists, because the full-refresh pass calls
        // getRoundBgAdapter on it for two buttons.
        this.ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Tags on bound views are cleared once they are mapped, the same way for each view below,
        // so the tree no longer carries the binding markers.
        this.rootLayout.setTag(null);
        this.stepHorzBinding = (StatsBadgeBinding) bindings[8];
        // Registering the included binding links it to this one, so it follows this binding's
        // rebinds and lifecycle.
        setContainedBinding(this.stepHorzBinding);
        this.backIcon = (android.widget.ImageView) bindings[1];
        this.backIcon.setTag(null);
        this.firstEditText = (android.widget.EditText) bindings[2];
        this.firstEditText.setTag(null);
        this.secondEditText = (android.widget.EditText) bindings[3];
        this.secondEditText.setTag(null);
        this.submitButton = (android.widget.TextView) bindings[4];
        this.submitButton.setTag(null);
        this.agreementLayout = (android.widget.LinearLayout) bindings[5];
        this.agreementLayout.setTag(null);
        this.checkerBinding = (CheckBoxBinding) bindings[9];
        setContainedBinding(this.checkerBinding);
        this.getCodeButton = (android.widget.TextView) bindings[6];
        this.getCodeButton.setTag(null);
        this.protocolText = (android.widget.TextView) bindings[7];
        this.protocolText.setTag(null);
        // Tags the root with this binding so the binding can later be found from the root view.
        setRootTag(root);
        // listeners
        this.agreementListener = new OnClickListener(this, 3);
        // Source ids used by the callback: backIcon 1 (finish), submitButton 2 (sendVerifyCode),
        // agreementLayout 3 (toggleAgreement), getCodeButton 4 (register), protocolText 5 (close).
        this.protocolListener = new OnClickListener(this, 5);
        this.getCodeListener = new OnClickListener(this, 4);
        this.finishListener = new OnClickListener(this, 1);
        this.nextStepListener = new OnClickListener(this, 2);
        // Sets the full-refresh bit so the first pass wires listeners, applies static styling and
        // reads every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x200 is set. Every field section in executeBindings still runs, because each
            // mask includes 0x300.
            dirtyFlags = 512L;
        }
        // Both includes are invalidated too, because hasPendingBindings and executeBindings also
        // check them.
        stepHorzBinding.invalidateAll();
        checkerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The binding counts as pending if its own mask is non-zero or if either included
            // binding is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (stepHorzBinding.hasPendingBindings()) {
            return true;
        }
        if (checkerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 19, the view model, is accepted. Any other id returns false and leaves
        // the binding unchanged.
        if (19 == variableId) {
            setViewModel((RegisterFirstStepVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RegisterFirstStepVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x100 reruns every field section, because each mask below includes it. Observers
            // are then moved onto the new view model's fields.
            dirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding that property 19 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Only forwards the owner to the two included bindings.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Set lifecycle to included bindings
        stepHorzBinding.setLifecycleOwner(lifecycleOwner);
        checkerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable fires. The local id picks the handler, and a true
        // result asks the binding to rebind. Unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onEnableFieldChanged((ObservableField<Boolean>) object, fieldId);
            case 1:
                return onVisibleFieldChanged((ObservableField<Boolean>) object, fieldId);
            case 2:
                return onPhoneFieldChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onSendEnabledChanged((ObservableField<Boolean>) object, fieldId);
            case 4:
                return onProgressChanged((ObservableField<Float>) object, fieldId);
            case 5:
                return onAgreeChanged((ObservableField<Boolean>) object, fieldId);
            case 6:
                return onCodeTextChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onPasswordTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onEnableFieldChanged(ObservableField<Boolean> enableField, int fieldId) {
        // Field id 0 means a change of the whole value, which is the case an ObservableField
        // reports on set. Other ids are ignored here and in the seven handlers that follow.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleFieldChanged(ObservableField<Boolean> visibleField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPhoneFieldChanged(ObservableField<String> phoneField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSendEnabledChanged(ObservableField<Boolean> sendEnabledField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onProgressChanged(ObservableField<Float> progressField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onAgreeChanged(ObservableField<Boolean> agreeField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onCodeTextChanged(ObservableField<String> codeTextField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onPasswordTextChanged(ObservableField<String> passwordTextField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A change that arrives during this pass
        // sets a fresh bit and brings another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String verifyCodeFieldGet = null;
        java.lang.Boolean visibleFieldGet = null;
        Drawable viewModelIconVM = null;
        RegisterFirstStepVM viewModel = this.viewModel;
        Drawable viewModelPwdIcon = null;
        boolean agreeFieldGet = false;
        StepIndicatorViewModel viewModelStepHorzVM = null;
        float progressFieldGet = 0f;
        CheckBoxViewModel viewModelCheckerVM = null;
        java.lang.String phoneFieldGet = null;
        java.lang.String passwordTextFieldGet = null;
        boolean enableFieldGet = false;
        java.lang.Boolean sendEnabledFieldGet = null;

        // 0x3ff covers all ten bits, so this block reads view-model values whenever anything at
        // all is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Example: a change to the enable field sets 0x1. 0x1 & 0x301 is non-zero, so this
            // section runs. The phone section with 0x304 is skipped because 0x1 & 0x304 is 0.
            if ((dirtyFlags & 0x301L) != 0) {

                // read vm.getEnableField()
                ObservableField<Boolean> enableField = (viewModel != null) ? viewModel.getEnableField() : null;
                // This registers the current field under local id 0, or drops the old registration
                // when it is null. That is how a replaced view model stops driving this binding.
                updateRegistration(0, enableField);
                // read ViewDataBinding.safeUnbox(vm.getEnableField().get())
                enableFieldGet = android.databinding.ViewDataBinding.safeUnbox((enableField != null) ? enableField.get() : null);
            }
            if ((dirtyFlags & 0x302L) != 0) {

                // read vm.getVisibleField()
                ObservableField<Boolean> visibleField = (viewModel != null) ? viewModel.getVisibleField() : null;
                updateRegistration(1, visibleField);
                // read vm.getVisibleField().get()
                visibleFieldGet = (visibleField != null) ? visibleField.get() : null;
            }
            if ((dirtyFlags & 0x304L) != 0) {

                // read vm.getPhone()
                ObservableField<String> phoneField = (viewModel != null) ? viewModel.getPhone() : null;
                updateRegistration(2, phoneField);
                // read vm.getPhone().get()
                phoneFieldGet = (phoneField != null) ? phoneField.get() : null;
            }
            if ((dirtyFlags & 0x308L) != 0) {

                // read vm.getSendEnabled()
                ObservableField<Boolean> sendEnabledField = (viewModel != null) ? viewModel.getSendEnabled() : null;
                updateRegistration(3, sendEnabledField);
                // read vm.getSendEnabled().get()
                sendEnabledFieldGet = (sendEnabledField != null) ? sendEnabledField.get() : null;
            }
            if ((dirtyFlags & 0x310L) != 0) {

                // read vm.getProgress()
                ObservableField<Float> progressField = (viewModel != null) ? viewModel.getProgress() : null;
                updateRegistration(4, progressField);
                // read ViewDataBinding.safeUnbox(vm.getProgress().get())
                progressFieldGet = android.databinding.ViewDataBinding.safeUnbox((progressField != null) ? progressField.get() : null);
            }
            if ((dirtyFlags & 0x320L) != 0) {

                // read vm.getAgree()
                ObservableField<Boolean> agreeField = (viewModel != null) ? viewModel.getAgree() : null;
                updateRegistration(5, agreeField);
                // read ViewDataBinding.safeUnbox(vm.getAgree().get())
                agreeFieldGet = android.databinding.ViewDataBinding.safeUnbox((agreeField != null) ? agreeField.get() : null);
            }
            // These four values have no observers. They are read again only when the view model is
            // replaced or on a full refresh.
            if ((dirtyFlags & 0x300L) != 0) {

                // read vm.getStepHorzVM()
                viewModelStepHorzVM = (viewModel != null) ? viewModel.getStepHorzVM() : null;
                // read vm.getCodeIcon()
                viewModelIconVM = (viewModel != null) ? viewModel.getCodeIcon() : null;
                // read vm.getCheckerVM()
                viewModelCheckerVM = (viewModel != null) ? viewModel.getCheckerVM() : null;
                // read vm.getPwdIcon()
                viewModelPwdIcon = (viewModel != null) ? viewModel.getPwdIcon() : null;
            }
            if ((dirtyFlags & 0x340L) != 0) {

                // read vm.getVerifyCode()
                ObservableField<String> codeTextObserverGet = (viewModel != null) ? viewModel.getVerifyCode() : null;
                updateRegistration(6, codeTextObserverGet);
                // read vm.getVerifyCode().get()
                verifyCodeFieldGet = (codeTextObserverGet != null) ? codeTextObserverGet.get() : null;
            }
            if ((dirtyFlags & 0x380L) != 0) {

                // read vm.getVerifyButtonText()
                ObservableField<String> passwordTextObserverGet = (viewModel != null) ? viewModel.getVerifyButtonText() : null;
                updateRegistration(7, passwordTextObserverGet);
                // read vm.getVerifyButtonText().get()
                passwordTextFieldGet = (passwordTextObserverGet != null) ? passwordTextObserverGet.get() : null;
            }
        }
        // Pushes the sub-view models into the includes. It also sets the leading icons: getPwdIcon
        // on the first edit text and getCodeIcon on the second, each as both left and start
        // drawables.
        if ((dirtyFlags & 0x300L) != 0) {

            this.stepHorzBinding.setViewModel(viewModelStepHorzVM);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.firstEditText, viewModelPwdIcon);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.firstEditText, viewModelPwdIcon);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.secondEditText, viewModelIconVM);
            android.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.secondEditText, viewModelIconVM);
            this.checkerBinding.setViewModel(viewModelCheckerVM);
        }
        // This one-time block runs only on a full refresh. It attaches the click listeners and the
        // two-way text watchers and applies fixed backgrounds and text colours from resources.
        if ((dirtyFlags & 0x200L) != 0) {

            this.backIcon.setOnClickListener(finishListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, firstInputListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, secondInputListener);
            this.submitButton.setOnClickListener(nextStepListener);
            // Rounded background for submitButton, with the min_corner radius, colorPrimary and
            // white colours and a line_height_1 width. Every other position is passed as null.
            this.mBindingComponent.getRoundBgAdapter().bindRoundBg(this.submitButton, this.submitButton.getResources().getDimension(R.dimen.min_corner), (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, getColorFromResource(this.submitButton, R.color.colorPrimary), getColorFromResource(this.submitButton, R.color.white), this.submitButton.getResources().getDimension(R.dimen.line_height_1), (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Float) null);
            this.agreementLayout.setOnClickListener(agreementListener);
            this.getCodeButton.setOnClickListener(getCodeListener);
            // Rounded background for getCodeButton, with the same radius, colorPrimary, and
            // colorPrimaryShallow90 near the end of the argument list. The remaining positions are
            // null.
            this.mBindingComponent.getRoundBgAdapter().bindRoundBg(this.getCodeButton, this.getCodeButton.getResources().getDimension(R.dimen.min_corner), (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, getColorFromResource(this.getCodeButton, R.color.colorPrimary), (java.lang.Integer) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Integer) null, (java.lang.Integer) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, (java.lang.Float) null, getColorFromResource(this.getCodeButton, R.color.colorPrimaryShallow90), (java.lang.Integer) null, (java.lang.Float) null);
            this.protocolText.setOnClickListener(protocolListener);
            BindingAdapterHelper.bindTextStyle(this.protocolText, getColorFromResource(this.protocolText, R.color.colorImportantTextPressed), (java.lang.Boolean) null, (java.lang.Integer) null);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // Writes the phone value into the first edit text. The library adapter compares it
            // with the current text first, so the echo from the inverse listener does not reset
            // the cursor or loop.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstEditText, phoneFieldGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondEditText, verifyCodeFieldGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // submitButton is enabled only while agree is true. A null field or null view model
            // unboxes to false and leaves it disabled.
            this.submitButton.setEnabled(agreeFieldGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, passwordTextFieldGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The nullable visible value is passed as the second argument of bindTextStyle for
            // submitButton. Null is passed on as it is.
            BindingAdapterHelper.bindTextStyle(this.submitButton, (java.lang.Integer) null, visibleFieldGet, (java.lang.Integer) null);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // setAlpha exists only from API 11. Below that, the progress value is read but not
            // applied. With no view model, progress unboxes to 0f.
            if (getBuildSdkInt() >= 11) {
                this.getCodeButton.setAlpha(progressFieldGet);
            }
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // getCodeButton's enabled state follows the enable field, and null reads as false.
            this.getCodeButton.setEnabled(enableFieldGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            BindingAdapterHelper.bindTextStyle(this.getCodeButton, (java.lang.Integer) null, sendEnabledFieldGet, (java.lang.Integer) null);
        }
        // Pending work of the included bindings runs after this binding's own updates. That way
        // they already see the view models set above in the same pass.
        executeBindingsOn(stepHorzBinding);
        executeBindingsOn(checkerBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // Each case reads the current view model and does nothing when it is null, so clicks
        // before setViewModel are dropped.
        switch (sourceId) {
            // Back icon, id 1, calls finish.
            case 1: {
                RegisterFirstStepVM viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.finish();
                }
            }
            break;
            // submitButton, id 2, calls sendVerifyCode.
            case 2: {
                RegisterFirstStepVM viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.sendVerifyCode();
                }
            }
            break;
            // Agreement row, id 3, calls toggleAgreement.
            case 3: {
                RegisterFirstStepVM viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleAgreement();
                }
            }
            break;
            // getCodeButton, id 4, calls register.
            case 4: {
                RegisterFirstStepVM viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.register();
                }
            }
            break;
            // protocolText, id 5, calls close.
            case 5: {
                RegisterFirstStepVM viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.close();
                }
            }
            break;
        }
    }
}
