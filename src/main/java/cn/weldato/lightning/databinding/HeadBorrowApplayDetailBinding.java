/*
 * Binds a FormViewModel to a header layout. The view model's total amount, action text, apply
 * time, name and status fill five TextViews, its tag values set the flexbox's visibility and the
 * included tag layout's view model, and a click on the action view copies the status text to the
 * clipboard. Setters and field-change callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and refreshes only the
 * views whose bits are set. The included LayoutTagBinding is invalidated, checked for pending work
 * and executed together with this binding.
 */
package cn.weldato.lightning.databinding;

import android.content.Context;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.weldato.lightning.R;
import cn.weldato.lightning.databinding.adapter.text.StringWeaverAdapter;
import cn.weldato.lightning.util.ClipboardHelper;
import cn.weldato.lightning.viewmodel.others.AmountViewModel;

import com.google.android.flexbox.FlexboxLayout;

public class HeadBorrowApplayDetailBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.TextView actionView;
    @Nullable
    public final cn.weldato.lightning.databinding.LayoutTagBinding layoutTagBinding;

    static {
        // There are 11 bound slots. Slot 1, the RelativeLayout, includes layout_tag, and its
        // binding lands at index 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"layout_tag"}, new int[]{9}, new int[]{R.layout.layout_tag});
        // The view with id tv_cause is mapped to index 10, which becomes textView2; its tag is
        // never cleared.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_cause, 10);
    }

    @Nullable
    private final View.OnClickListener activityActionApplyAmountAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x80. Bit 0x1
     * is name, 0x2 apply time, 0x4 status, 0x8 the included tag binding, 0x10 total amount, 0x20
     * action text, 0x40 a new vm and 0x80 a full rebind.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private cn.weldato.lightning.viewmodel.item2.FormViewModel mVm;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final FlexboxLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView2;

    public HeadBorrowApplayDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of local observable ids, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Checks the component for the StringWeaverAdapter that four of the text views are set
        // through, so a component without one is caught here rather than during binding.
        ensureBindingComponentIsNotNull(StringWeaverAdapter.class);
        // The indexes follow the layout order, not the field names: actionView is index 7, while
        // mboundView7, the flexbox, is index 8.
        this.actionView = (android.widget.TextView) bindings[7];
        // Clears the binding tag left on each bound view so that only the root keeps one.
        this.actionView.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (FlexboxLayout) bindings[8];
        this.mboundView7.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView2 = (android.widget.TextView) bindings[10];
        this.layoutTagBinding = (cn.weldato.lightning.databinding.LayoutTagBinding) bindings[9];
        setContainedBinding(this.layoutTagBinding);
        setRootTag(root);
        // listeners
        this.activityActionApplyAmountAndroidViewViewOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Ensures the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x80 is contained in every mask used in
                // executeBindings, so it alone forces all values, the click listener and the color
                // to be applied.
                mDirtyFlags = 0x80L;
        }
        // The included binding is invalidated too, so it redraws along with the header.
        layoutTagBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here as well.
        if (layoutTagBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id of the vm variable; any other id is not handled and returns false.
        if (15 == variableId) {
            setVm((cn.weldato.lightning.viewmodel.item2.FormViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable cn.weldato.lightning.viewmodel.item2.FormViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x40 appears in every value mask (0xc1, 0xc0, 0xc2, 0xc4, 0xd0, 0xe0) but not in
            // the 0x80-only block. A new vm therefore re-reads and re-registers all fields without
            // reattaching the click listener.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Only forwards the owner to the included binding; nothing in this binding uses it.
     */
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        layoutTagBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are the ones passed to updateRegistration in executeBindings. For example, a
        // name change arrives as id 0 and sets bit 0x1. Unknown ids return false.
        switch (localFieldId) {
            case 0: {
                return onChangeVmName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 1: {
                return onChangeVmApplyTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 2: {
                return onChangeVmStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 3: {
                return onChangeLayoutTag((cn.weldato.lightning.databinding.LayoutTagBinding) object, fieldId);
            }
            case 4: {
                return onChangeVmTotalAmount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
            case 5: {
                return onChangeVmActionTxt((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeVmName(android.databinding.ObservableField<java.lang.String> VmName, int fieldId) {
        switch (fieldId) {
            // Only whole-object notifications (BR._all) mark the view dirty; any other field id
            // returns false.
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmApplyTime(android.databinding.ObservableField<java.lang.String> VmApplyTime, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmStatus(android.databinding.ObservableField<java.lang.String> VmStatus, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLayoutTag(cn.weldato.lightning.databinding.LayoutTagBinding LayoutTag, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        // Bit 0x8 is left out of every mask in executeBindings (0xf7 excludes it).
                        // A change in the included binding therefore only leads to
                        // executeBindingsOn at the end.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmTotalAmount(android.databinding.ObservableField<java.lang.String> VmTotalAmount, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmActionTxt(android.databinding.ObservableField<java.lang.String> VmActionTxt, int fieldId) {
        switch (fieldId) {
            case cn.weldato.lightning.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing in one locked step means a change that arrives while binding sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String VmStatusGet = null;
        java.lang.String VmName = null;
        java.lang.String VmTotalAmountGet = null;
        java.lang.String VmApplyTimeGet = null;
        int vmTagsListKeysEmptyUiVisibilityGet = 0;
        java.lang.String VmActionTxtGet = null;
        cn.weldato.lightning.viewmodel.item2.FormViewModel Vm = mVm;
        AmountViewModel vmTagsListKeysEmptyGet = null;

        // 0xf7 is every bit except 0x8. For example, if only the apply time changed, the flags are
        // 0x2: 0x2 & 0xc1 is 0 but 0x2 & 0xc2 is non-zero, so only mboundView4 is read and set.
        if ((dirtyFlags & 0xf7L) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<String> vmNameField = null;
                if (Vm != null) {
                    // read Vm.name
                    vmNameField = Vm.getName();
                }
                // Re-points local id 0 at the current name field so later changes reach
                // onFieldChange. When vm is null the field is null, and the view gets null text.
                updateRegistration(0, vmNameField);
                if (vmNameField != null) {
                    // read Vm.name.get()
                    VmName = vmNameField.get();
                }
            }
            // The tag values come from plain getters and are not observed, so they refresh only
            // for a new vm or a full rebind (0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {
                if (Vm != null) {
                    // read Vm.tagsListKeysEmptyUi
                    vmTagsListKeysEmptyGet = Vm.getTagsListKeysEmptyUi();
                    // read Vm.tagsListKeysEmptyUiVisibility
                    vmTagsListKeysEmptyUiVisibilityGet = Vm.getTagsListKeysEmptyUiVisibility();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<String> vmApplyTime = null;
                if (Vm != null) {
                    // read Vm.applyTime
                    vmApplyTime = Vm.getApplyTime();
                }
                updateRegistration(1, vmApplyTime);
                if (vmApplyTime != null) {
                    // read Vm.applyTime.get()
                    VmApplyTimeGet = vmApplyTime.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<String> vmStatus = null;
                if (Vm != null) {
                    // read Vm.status
                    vmStatus = Vm.getStatus();
                }
                updateRegistration(2, vmStatus);
                if (vmStatus != null) {
                    // read Vm.status.get()
                    VmStatusGet = vmStatus.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<String> vmTotalAmount = null;
                if (Vm != null) {
                    // read Vm.totalAmount
                    vmTotalAmount = Vm.getTotalAmount();
                }
                updateRegistration(4, vmTotalAmount);
                if (vmTotalAmount != null) {
                    // read Vm.totalAmount.get()
                    VmTotalAmountGet = vmTotalAmount.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<String> vmActionTxt = null;
                if (Vm != null) {
                    // read Vm.actionTxt
                    vmActionTxt = Vm.getActionTxt();
                }
                updateRegistration(5, vmActionTxt);
                if (vmActionTxt != null) {
                    // read Vm.actionTxt.get()
                    VmActionTxtGet = vmActionTxt.get();
                }
            }
        }
        // Each write block uses the same mask as its read block. A view is written only when its
        // value was read in this pass, since otherwise the local would still be null and blank the
        // view.
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, VmTotalAmountGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // No TextStyle is passed, so the adapter's weaver settings (such as the color set
            // below for actionView) are whatever the adapter applies by default.
            mBindingComponent.getStringWeaverAdapter().setWeavedText(this.mboundView3, VmActionTxtGet, (StringWeaverAdapter.TextStyle) null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            mBindingComponent.getStringWeaverAdapter().setWeavedText(this.mboundView4, VmApplyTimeGet, (StringWeaverAdapter.TextStyle) null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            mBindingComponent.getStringWeaverAdapter().setWeavedText(this.mboundView5, VmName, (StringWeaverAdapter.TextStyle) null);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            mBindingComponent.getStringWeaverAdapter().setWeavedText(this.mboundView6, VmStatusGet, (StringWeaverAdapter.TextStyle) null);
        }
        // The visibility int from the vm is applied directly to the flexbox, and the tag view
        // model is handed to the included binding.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.mboundView7.setVisibility(vmTagsListKeysEmptyUiVisibilityGet);
            this.layoutTagBinding.setViewModel(vmTagsListKeysEmptyGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            this.actionView.setOnClickListener(this.activityActionApplyAmountAndroidViewViewOnClickListener);
            // The main text color is resolved from resources on each full rebind and given to the
            // weaver adapter for actionView.
            mBindingComponent.getStringWeaverAdapter().setWeaverColor(this.actionView, getColorFromResource(actionView, R.color.colorMainText));
        }
        // Runs the included binding's own pending work after this binding's views are set.
        executeBindingsOn(layoutTagBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.weldato.lightning.viewmodel.item2.FormViewModel vm = mVm;
        // Reads mVm at click time and copies the status field's current value. If vm or its status
        // field is null, nothing is copied. sourceId is not checked because this binding creates
        // only one click listener.
        if (ClipboardHelper.Companion != null) {
            if (vm != null) {
                Context vmContext = vm.getContext();
                ObservableField<String> vmStatus = vm.getStatus();
                if (vmStatus != null) {
                    String vmStatusGet = vmStatus.get();
                    ClipboardHelper.Companion.copy(vmContext, vmStatusGet);
                }
            }
        }
    }
    @NonNull
    public static cn.weldato.lightning.databinding.HeadBorrowApplayDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
	public static cn.weldato.lightning.databinding.HeadBorrowApplayDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller is responsible for attaching the returned root.
        return bind(inflater.inflate(R.layout.head_borrow_applay_detail, null, false), bindingComponent);
    }
    @NonNull
    public static cn.weldato.lightning.databinding.HeadBorrowApplayDetailBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag identifies the head_borrow_applay_detail layout; any other view fails with
        // a RuntimeException before construction.
        if (!"layout/head_borrow_applay_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new cn.weldato.lightning.databinding.HeadBorrowApplayDetailBinding(bindingComponent, view);
    }

}
