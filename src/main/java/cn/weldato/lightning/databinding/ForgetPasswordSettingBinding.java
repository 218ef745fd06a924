/*
 * Binds a password-setting screen to a ForgetPasswordSettingVM. An image view and a text view send
 * clicks to the view model's finish and submit. An EditText shows the view model's newPassword and
 * writes typed text back to it, and the text view's busy state follows the loading field. A change
 * to an observed field, a new view model or a full invalidation each sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits and refreshes only the
 * views whose masks overlap them.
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
import cn.weldato.lightning.viewmodel.fragment.login.ForgetPasswordSettingVM;

/**
 * Implementing OnClickListener.Listener sends both click callbacks into _internalCallbackOnClick,
 * where they are told apart by the source id each was built with.
 */
public class ForgetPasswordSettingBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no included layouts and no views registered by id, mapBindings finds every bound view
     * by its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root layout is kept only so the constructor can clear its tag; no binding writes to it.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Both click listeners are created once in the constructor with source ids 2 and 1.
     * executeBindings attaches them to mboundView3 and mboundView1 only on a full invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * This is the two-way path for the EditText: after each text change it copies mboundView2's
     * current text into viewModel.newPassword. Setting that field notifies observers, which sets
     * bit 0x1 and schedules a pass that writes the same text back into mboundView2. Text typed
     * while there is no view model, or no newPassword field, is dropped.
     */
    private InverseBindingListener passwordEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.newPassword.get()
            //         is viewModel.newPassword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel
            ForgetPasswordSettingVM viewModel = mViewModel;
            // viewModel.newPassword
            final android.databinding.ObservableField<java.lang.String> viewModelNewPassword = (viewModel != null) ? viewModel.getNewPassword() : null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.newPassword.set((java.lang.String) callbackArg_0)
            boolean viewModelNewPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelNewPasswordJavaLangObjectNull = (viewModelNewPassword) != (null);
                if (viewModelNewPasswordJavaLangObjectNull) {


                    viewModelNewPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits of pending work: 0x1 means newPassword changed, 0x2 means loading changed, 0x4 means
     * the view model was replaced, and 0x8 means full invalidation. Every read and write happens
     * under this binding's monitor. The -1 start value is overwritten by the invalidateAll call at
     * the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ForgetPasswordSettingVM mViewModel;

    public ForgetPasswordSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves the two observed-field slots that onFieldChange knows as local ids 0 and
        // 1. mapBindings then gathers the 4 tagged views into bindings by index.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Construction fails here when the DataBindingComponent supplies no RoundBgAdapter, which
        // executeBindings needs for mboundView3's background.
        this.ensureBindingComponentIsNotNull(RoundBgAdapter.class);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag only marks the view for mapBindings. Once the view is held in a field, the tag
        // is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Setting bit 0x8 makes the first executeBindings install the listeners and background and
        // read every view-model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned, not ORed: 0x8 alone already overlaps every mask in
            // executeBindings (0xf, 0xd, 0xe, 0xc and 0x8), so any other pending bit would add
            // nothing.
            mDirtyFlags = 0x8L;
        }
        // This schedules an executeBindings pass; it does not run one now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work left. The check is made under the
            // same lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 19 is accepted. Any other id returns false, so the caller learns this
        // layout has no such variable; a value of the wrong type fails the cast.
        if (19 == variableId) {
            setViewModel((cn.weldato.lightning.viewmodel.fragment.login.ForgetPasswordSettingVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 makes the next pass re-read every view-model value and move both field observations
     * to the new model's fields. A null model leaves the text, the icon and the loading value all
     * null.
     */
    public void setViewModel(@Nullable ForgetPasswordSettingVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Listeners on this binding are told that variable 19 changed before the rebind is
        // requested.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that updateRegistration in executeBindings used for the field:
        // 0 for newPassword, 1 for loading. Returning true tells the caller the change was taken
        // up.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNewPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelLoading((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNewPassword(android.databinding.ObservableField<java.lang.String> ViewModelNewPassword, int fieldId) {
        // ObservableField reports value changes with field id 0. Any other id is ignored and
        // requests no rebind; loading below follows the same rule with bit 0x2.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that arrives during
            // this pass sets a fresh bit and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNewPasswordGet = null;
        java.lang.Boolean viewModelLoadingGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelNewPassword = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
        android.graphics.drawable.Drawable viewModelIcon = null;
        ForgetPasswordSettingVM viewModel = mViewModel;

        // 0xf covers all four bits, so any pending work passes this outer check.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, so newPassword is re-read when it changed, when the model
            // changed, or on full invalidation. For example, a typed character sets only 0x1: 0x1
            // & 0xd is nonzero, while the 0xe, 0xc and 0x8 blocks are all skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.newPassword
                        viewModelNewPassword = viewModel.getNewPassword();
                    }
                    // Moves slot 0's observation to the current field, so later set calls on it
                    // reach onFieldChange with local id 0. This runs even when the model is null.
                    updateRegistration(0, viewModelNewPassword);


                    if (viewModelNewPassword != null) {
                        // read viewModel.newPassword.get()
                        viewModelNewPasswordGet = viewModelNewPassword.get();
                    }
            }
            // 0xe is 0x2|0x4|0x8: loading is re-read when it changed, when the model changed, or
            // on full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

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
            // icon is read without any observer, so a new icon shows only after setViewModel or
            // invalidateAll (0xc is 0x4|0x8).
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                    }
            }
        }
        // Only a full invalidation enters this block, so listeners and mboundView3's round
        // background are set once and never again on field changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            // Only the after-change inverse listener is installed; the three null callbacks add no
            // other text hooks.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordEdittextandroidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback2);
            RoundBgAdapter roundBgAdapter = this.mBindingComponent.getRoundBgAdapter();
            TextView view = this.mboundView3;
            // Besides the view, the only non-null arguments are this min_corner dimension and the
            // colours from colorPrimary and colorPrimaryShallow90. Every slot filled with g, e or
            // b is null.
            Float r = this.mboundView3.getResources().getDimension(R.dimen.min_corner);
            Float g = (Float)null;
            Integer backgroundColor = getColorFromResource(this.mboundView3, R.color.colorPrimary);
            Integer e = (Integer)null;
            Integer reverseColor = getColorFromResource(this.mboundView3, R.color.colorPrimaryShallow90);
            Integer b = (Integer)null;
            Float trbl = g;
            Float t = g;
            Float r1 = g;
            Float b1 = g;
            Float l = g;
            Float borderL = g;
            Float borderTR = g;
            Float borderTL = g;
            Float borderBR = g;
            Float borderBL = g;
            Float iconS = g;
            Float iconL = g;
            Float iconT = g;
            Float iconB = g;
            Float textS = g;
            Float textL = g;
            Float textT = g;
            roundBgAdapter.applyRoundBackground(view, r, trbl, t, r1, b1, backgroundColor, e, l, borderL, borderTR, borderTL, borderBR, borderBL, b, b, iconS, iconL, iconT, iconB, textS, textL, reverseColor, b, textT);
        }
        // The write uses the same mask as the read, so viewModelNewPasswordGet is always fresh
        // when it is used. It is null when there is no model or field.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelNewPasswordGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setDrawableLeft(this.mboundView2, viewModelIcon);
            TextViewBindingAdapter.setDrawableStart(this.mboundView2, viewModelIcon);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // viewModelLoadingGet is passed on as it is, including null when the model or its
            // loading field is missing.
            BindingAdapterHelper.bindLoading(this.mboundView3, (Integer)null, viewModelLoadingGet, (Integer)null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ForgetPasswordSettingVM viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        switch(sourceId) {
            case 2: {
                // viewModel.submit()
                if (viewModelJavaLangObjectNull) {
                    viewModel.submit();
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
        }
    }
}
