/*
 * Binds a verification screen to a ForgetVerifyVM. Two EditTexts show username and verifyCode and
 * write typed text back to them. The mboundView5 text view takes its enabled state, text and busy
 * state from codeEnabled, codeText and sending, and mboundView6 shows busy from loading. Three
 * click callbacks reach finish, sendVerifyCode and submit. Each of the six observed fields, a
 * replaced view model and full invalidation owns one bit of mDirtyFlags. executeBindings reads
 * only the fields whose mask overlaps the pending bits and updates only the matching views.
 */
package cn.weldato.lightning.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.common.BindingAdapterHelper;
import cn.weldato.lightning.databinding.adapter.component.RoundBgAdapter;
import cn.weldato.lightning.viewmodel.fragment.login.ForgetVerifyVM;

/**
 * All three click callbacks arrive at _internalCallbackOnClick through this listener interface,
 * told apart by source id.
 */
public class ForgetVerifyBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No included layouts and no id-registered views: all seven bound views are found by binding
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root layout is held only so its tag can be cleared in the constructor.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final EditText mboundView2;
    /**
     * This inner layout receives only the constant bindLayoutState call made on full invalidation.
     */
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final EditText mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    /**
     * The callbacks are built with source ids 2, 1 and 3. executeBindings attaches them to
     * mboundView5, mboundView1 and mboundView6 respectively.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * After each text change this reads mboundView2 and stores the text in viewModel.username.
     * That set fires slot 5 in onFieldChange, which sets bit 0x20, and the next pass writes the
     * same text back into mboundView2. Text typed while there is no model or username field is
     * dropped.
     */
    private InverseBindingListener codeEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.username.get()
            //         is viewModel.username.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel
            ForgetVerifyVM viewModel = mViewModel;
            // viewModel.username
            final android.databinding.ObservableField<java.lang.String> viewModelUsername = (viewModel != null) ? viewModel.getUsername() : null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.username.set((java.lang.String) callbackArg_0)
            boolean viewModelUsernameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelUsernameJavaLangObjectNull = (viewModelUsername) != (null);
                if (viewModelUsernameJavaLangObjectNull) {


                    viewModelUsername.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * After each text change this reads mboundView4 and stores the text in viewModel.verifyCode.
     * That set fires slot 3, which sets bit 0x8, and mboundView4 is refreshed on the next pass.
     * With no model or field, the text goes nowhere.
     */
    private InverseBindingListener phoneEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.get()
            //         is viewModel.verifyCode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel
            ForgetVerifyVM viewModel = mViewModel;
            // viewModel.verifyCode
            final android.databinding.ObservableField<java.lang.String> viewModelVerifyCode = (viewModel != null) ? viewModel.getVerifyCode() : null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.verifyCode.set((java.lang.String) callbackArg_0)
            boolean viewModelVerifyCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {


                    viewModelVerifyCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Pending-work bits: 0x1 sending, 0x2 loading, 0x4 codeEnabled, 0x8 verifyCode, 0x10 codeText,
     * 0x20 username, 0x40 view model replaced, 0x80 full invalidation. They are guarded by this
     * binding's monitor.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ForgetVerifyVM mViewModel;

    public ForgetVerifyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 reserves observed-field slots 0 to 5, matching the cases in onFieldChange.
        // mapBindings then collects 7 tagged views by index.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Both mboundView5 and mboundView6 get their backgrounds from the component's
        // RoundBgAdapter, so a component without one fails here rather than during binding.
        this.ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 3);
        // Ending on bit 0x80 makes the first pass set listeners, backgrounds and every view-model
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone overlaps every mask used in executeBindings, because each per-field mask
            // contains 0xc0 (0x40|0x80), so assigning instead of ORing loses nothing.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 19 is accepted; any other id returns false. A value of the wrong type fails the
        // cast.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.fragment.login.ForgetVerifyVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x40 is in every per-field mask, so a new model, or a null one, makes the next pass
     * re-read and re-register all six fields and both icons.
     */
    public void setViewModel(@Nullable ForgetVerifyVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Listeners on this binding hear that variable 19 changed before the rebind is scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots come from the updateRegistration calls in executeBindings: 0 sending, 1 loading, 2
        // codeEnabled, 3 verifyCode, 4 codeText, 5 username. An unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSending((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelLoading((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelCodeEnabled((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelVerifyCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelCodeText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelUsername((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSending(android.databinding.ObservableField<java.lang.Boolean> ViewModelSending, int fieldId) {
        // ObservableField reports a new value with field id 0. Only that id sets this handler's
        // bit and returns true, and each of the six handlers follows the same rule with its own
        // bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(android.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeEnabled(android.databinding.ObservableField<java.lang.Boolean> ViewModelCodeEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(android.databinding.ObservableField<java.lang.String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCodeText(android.databinding.ObservableField<java.lang.String> ViewModelCodeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsername(android.databinding.ObservableField<java.lang.String> ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a field change during this pass sets a
        // fresh bit and schedules another pass instead of being erased.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelSendingGet = null;
        java.lang.Boolean viewModelLoadingGet = null;
        android.graphics.drawable.Drawable viewModelUserIcon = null;
        java.lang.String viewModelVerifyCodeGet = null;
        boolean viewModelCodeEnabledGet = false;
        java.lang.String viewModelCodeTextGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelSending = null;
        java.lang.String viewModelUsernameGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
        android.graphics.drawable.Drawable viewModelVerifyIcon = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelCodeEnabled = null;
        android.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
        android.databinding.ObservableField<java.lang.String> viewModelCodeText = null;
        android.databinding.ObservableField<java.lang.String> viewModelUsername = null;
        cn.weldato.lightning.viewmodel.fragment.login.ForgetVerifyVM viewModel = mViewModel;

        // 0xff is every bit, so any pending work passes this outer check.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is 0x1|0x40|0x80. For example, when only sending flips, the bits are 0x1: this
            // block runs, and 0xc0, 0xc2, 0xc4, 0xc8, 0xd0 and 0xe0 all miss 0x1, so the only view
            // update is bindLoading on mboundView5.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sending
                        viewModelSending = viewModel.getSending();
                    }
                    // Moves slot 0's observation to the field just read, so later changes to it
                    // come back through onFieldChange. This runs even when the model is null.
                    updateRegistration(0, viewModelSending);


                    if (viewModelSending != null) {
                        // read viewModel.sending.get()
                        viewModelSendingGet = viewModelSending.get();
                    }
            }
            // Both icons are read with no observer (mask 0xc0 is only model change or full
            // invalidation), so a changed icon appears only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userIcon
                        viewModelUserIcon = viewModel.getUserIcon();
                        // read viewModel.verifyIcon
                        viewModelVerifyIcon = viewModel.getVerifyIcon();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateRegistration(1, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            // viewModelCodeEnabledGet starts as false, so with no model or no codeEnabled field,
            // mboundView5 ends up disabled.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeEnabled
                        viewModelCodeEnabled = viewModel.getCodeEnabled();
                    }
                    updateRegistration(2, viewModelCodeEnabled);


                    if (viewModelCodeEnabled != null) {
                        // read viewModel.codeEnabled.get(), a null value counts as false
                        viewModelCodeEnabledGet = ViewDataBinding.safeUnbox(viewModelCodeEnabled.get());
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifyCode
                        viewModelVerifyCode = viewModel.getVerifyCode();
                    }
                    updateRegistration(3, viewModelVerifyCode);


                    if (viewModelVerifyCode != null) {
                        // read viewModel.verifyCode.get()
                        viewModelVerifyCodeGet = viewModelVerifyCode.get();
                    }
            }
            // 0xd0 is 0x10|0xc0: codeText is re-read when it changed, on a new model, or on full
            // invalidation.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.codeText
                        viewModelCodeText = viewModel.getCodeText();
                    }
                    updateRegistration(4, viewModelCodeText);


                    if (viewModelCodeText != null) {
                        // read viewModel.codeText.get()
                        viewModelCodeTextGet = viewModelCodeText.get();
                    }
            }
            // 0xe0 is 0x20|0xc0, so the username read follows a username change, a model change or
            // a full invalidation.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.username
                        viewModelUsername = viewModel.getUsername();
                    }
                    updateRegistration(5, viewModelUsername);


                    if (viewModelUsername != null) {
                        // read viewModel.username.get()
                        viewModelUsernameGet = viewModelUsername.get();
                    }
            }
        }
        // Entered only on full invalidation: listeners, the inner layout state and both round
        // backgrounds are set once, not on field changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            // Only the after-change inverse listener is installed on each EditText; the other
            // three text callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeEdittextandroidTextAttrChanged);
            // The arguments are constants, so this call's effect never depends on the view model.
            BindingAdapterHelper.bindLayoutState(this.mboundView3, (Boolean)true, (Boolean)null);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneEdittextandroidTextAttrChanged);
            this.mboundView5.setOnClickListener(mCallback2);
            RoundBgAdapter roundBgAdapter = this.mBindingComponent.getRoundBgAdapter();
            TextView view = this.mboundView5;
            // For mboundView5, the view is followed by the min_corner dimension, the colorPrimary
            // and white colours and the line_height_1 dimension, in the slots shown. Every g and e
            // slot is null.
            Float r = this.mboundView5.getResources().getDimension(R.dimen.min_corner);
            Float g = (Float)null;
            Integer e = (Integer)null;
            Integer reverseColor = getColorFromResource(this.mboundView5, R.color.white);
            Float l = this.mboundView5.getResources().getDimension(R.dimen.line_height_1);
            Integer r1 = getColorFromResource(this.mboundView5, R.color.colorPrimary);
            roundBgAdapter.applyRoundBackground(view, r, g, g, g, g, r1, reverseColor, l, g, g, g, g, g, e, e, g, g, g, g, g, g, e, e, g);
            this.mboundView6.setOnClickListener(mCallback3);
            RoundBgAdapter roundBgAdapter1 = this.mBindingComponent.getRoundBgAdapter();
            TextView view1 = this.mboundView6;
            Float r2 = this.mboundView6.getResources().getDimension(R.dimen.min_corner);
            Float g1 = (Float)null;
            // mboundView6 gets the same min_corner radius with colours from colorPrimary and
            // colorPrimaryShallow90; all other slots are null.
            Integer backgroundColor = getColorFromResource(this.mboundView6, R.color.colorPrimary);
            Integer reverseColor1 = getColorFromResource(this.mboundView6, R.color.colorPrimaryShallow90);
            Integer e1 = (Integer)null;
            roundBgAdapter1.applyRoundBackground(view1, r2, g1, g1, g1, g1, backgroundColor, e1, g1, g1, g1, g1, g1, g1, e1, e1, g1, g1, g1, g1, g1, g1, reverseColor1, e1, g1);
        }
        // Each view write uses the same mask as its read, so the local it passes always holds this
        // pass's value.
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelUsernameGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The same user drawable goes to both the left and start slots of mboundView2, and the
            // verify drawable to both slots of mboundView4. Both are null with no model.
            TextViewBindingAdapter.setDrawableLeft(this.mboundView2, viewModelUserIcon);
            TextViewBindingAdapter.setDrawableStart(this.mboundView2, viewModelUserIcon);
            TextViewBindingAdapter.setDrawableLeft(this.mboundView4, viewModelVerifyIcon);
            TextViewBindingAdapter.setDrawableStart(this.mboundView4, viewModelVerifyIcon);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelVerifyCodeGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mboundView5.setEnabled(viewModelCodeEnabledGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelCodeTextGet);
        }
        // viewModelSendingGet is passed as it is, null included, when the model or field is
        // missing.
        if ((dirtyFlags & 0xc1L) != 0) {

            BindingAdapterHelper.bindLoading(this.mboundView5, (Integer)null, viewModelSendingGet, (Integer)null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // mboundView6's busy state follows loading in the same way, through mask 0xc2.
            BindingAdapterHelper.bindLoading(this.mboundView6, (Integer)null, viewModelLoadingGet, (Integer)null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        cn.weldato.lightning.viewmodel.fragment.login.ForgetVerifyVM viewModel = mViewModel;



        // Every case checks this one local, so the model that is null-checked is the same one
        // whose method is called.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // 1 back (finish), 2 the mboundView5 button, which calls sendVerifyCode, 3 the mboundView6
        // button, which calls submit, as the busy states bound above show. A null view model
        // ignores clicks.
        switch(sourceId) {
            case 2: {
                // viewModel.sendVerifyCode()
                if (viewModelJavaLangObjectNull) {
                    viewModel.sendVerifyCode();
                }
                break;
            }
            case 1: {
                // viewModel.finish()
                if (viewModelJavaLangObjectNull) {
                    viewModel.finish();
                }
                break;
            }
            case 3: {
                // viewModel.submit()
                if (viewModelJavaLangObjectNull) {
                    viewModel.submit();
                }
                break;
            }
        }
    }
}
